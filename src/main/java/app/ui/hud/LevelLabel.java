package app.ui.hud;

import b.a.a.g.a.b.i;
import b.a.a.g.a.b.j;
import b.a.a.g.a.e;
import com.badlogic.gdx.graphics.Color;
import game.entities.MainGame;

public class LevelLabel extends e{

	private j label;
	
	
	public LevelLabel(){
		i style = new i();
		style.a = MainGame.font36;
		style.b = new Color(0x4B4AA9FF);
		
		label = new j("", style);
		label.g(260);	
		// The text is set before label.y() and label.n() are read, so sizing uses "Level 0".
		setLevel(0);
		b(label);
		
		d(label.y(), label.n());
	}
	
	public void setLevel(int level){
		label.a("Level "+level);
	}
}
