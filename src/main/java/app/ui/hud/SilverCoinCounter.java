package app.ui.hud;

import b.a.a.g.a.b.i;
import b.a.a.g.a.b.j;
import b.a.a.g.a.e;
import b.a.a.g.a.b.f;
import com.badlogic.gdx.graphics.Color;
import game.entities.MainGame;

public class SilverCoinCounter extends e{
	private j label;
	
	
	public SilverCoinCounter(){
		f coinIcon = new f(MainGame.atlas.findRegion("coin_silver_icon"));
		b(coinIcon);
		
		i style = new i();
		style.a = MainGame.font36;
		style.b = Color.YELLOW;
		
		// "555" is kept while label.r() is read for the sizing call; the real count "0" replaces
		// it afterwards.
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
