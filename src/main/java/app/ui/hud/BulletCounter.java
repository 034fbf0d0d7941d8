package app.ui.hud;

import b.a.a.g.a.b.i;
import b.a.a.g.a.b.j;
import b.a.a.g.a.e;
import b.a.a.g.a.b.f;
import com.badlogic.gdx.graphics.Color;
import game.entities.MainGame;

public class BulletCounter extends e{
	private j label;
	
	
	public BulletCounter(){
		f coinIcon = new f(MainGame.atlas.findRegion("bullet_icon"));
		b(coinIcon);
		
		i style = new i();
		style.a = MainGame.font36;
		style.b = Color.GREEN;
		
		// The placeholder "555" stays while label.r() is read below; "0" replaces it only after
		// that call.
		label = new j("555", style);
		
		d(30+label.r(), 30);
		
		coinIcon.i((n() - coinIcon.n()) / 2);
		label.i((n() - label.n()) / 2);
		
		b(label);
		label.h(30);
		label.a("0");
	}
	
	public void setCount(int count){
		label.a(count+"");
	}
}
