package app.ui.hud;

import b.a.a.g.a.b.i;
import b.a.a.g.a.b.j;
import b.a.a.g.a.e;
import com.badlogic.gdx.graphics.Color;
import game.entities.MainGame;

public class PowerShieldLabel extends e{
	private j label;
	
	public PowerShieldLabel(){
			i style = new i();
			style.a = MainGame.font36;
			style.b = new Color(Color.YELLOW);
			
			label = new j("", style);
			label.g(260);	
			b(label);
			
			// The label is still empty when it is measured here; text comes only through
			// setSeconds or setText.
			d(label.y(), label.n());
	}
	
	public void setSeconds(int seconds){
		label.a("Power Shield : "+seconds + " Seconds");
	}
	
	public void setText(String text){
		label.a(text);
	}
}
