/*
 * Yellow HUD label for the power shield; setSeconds writes "Power Shield : N Seconds" and setText
 * writes any string.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import game.entities.MainGame;

public class PowerShieldLabel extends Group{
	private Label label;
	
	public PowerShieldLabel(){
			LabelStyle style = new LabelStyle();
			style.font = MainGame.font36;
			// This is a copy of the YELLOW constant, not the shared constant itself.
			style.fontColor = new Color(Color.YELLOW);
			
			label = new Label("", style);
			label.setWidth(260);	
			addActor(label);
			
			// The size is taken before any text is set, and the width is the fixed 260.
			setSize(label.getWidth(), label.getHeight());
	}
	
	public void setSeconds(int seconds){
		label.setText("Power Shield : "+seconds + " Seconds");
	}
	
	public void setText(String text){
		label.setText(text);
	}
}
