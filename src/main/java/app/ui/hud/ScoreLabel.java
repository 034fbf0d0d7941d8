package app.ui.hud;

import b.a.a.g.a.b.i;
import b.a.a.g.a.b.j;
import b.a.a.g.a.e;
import com.badlogic.gdx.graphics.Color;
import game.entities.MainGame;

public class ScoreLabel extends e{

	private j label;
	
	public ScoreLabel(){
		i style = new i();
		style.a = MainGame.font36;
		style.b = new Color(Color.RED);
		
		label = new j("", style);
		label.g(260);	
		// The score text must be in place before label.y() and label.n() are read below.
		setScore(0);
		b(label);
		
		d(label.y(), label.n());
	}
	
	public void setScore(int score){
		label.a("Score : "+score);
	}
}
