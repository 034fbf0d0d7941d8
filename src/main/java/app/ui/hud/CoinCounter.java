package app.ui.hud;

import b.a.a.g.a.b.i;
import b.a.a.g.a.b.j;
import b.a.a.g.a.e;
import b.a.a.g.a.b.f;
import com.badlogic.gdx.graphics.Color;
import game.entities.MainGame;

public class CoinCounter extends e{
	private j label;
	
	
	public CoinCounter(){
		f coinIcon = new f(MainGame.atlas.findRegion("coin_icon"));
		b(coinIcon);
		
		i style = new i();
		style.a = MainGame.font36;
		style.b = Color.NAVY;
		
		// The placeholder "555" must be in place before label.r() is read; "0" replaces it
		// afterwards.
		label = new j("555", style);
		
		d(30+label.r(), coinIcon.n());
		
		b(label);
		label.h(36);
		label.i(-5);
		label.a("0");
	}
	
	public void setCount(int count){
		label.a(count+"");
	}
}
