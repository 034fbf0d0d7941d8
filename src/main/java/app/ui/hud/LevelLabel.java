/*
 * HUD label that shows "Level N" in a fixed blue-violet colour; setLevel rewrites the text.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import game.entities.MainGame;

public class LevelLabel extends Group{

	private Label label;
	
	
	public LevelLabel(){
		LabelStyle style = new LabelStyle();
		style.font = MainGame.font36;
		// The int is packed RGBA8888, as the Color constructor reads it.
		style.fontColor = new Color(0x4B4AA9FF);
		
		label = new Label("", style);
		label.setWidth(260);	
		// The text is set before label.getWidth() and label.getHeight() are read, so sizing uses
		// "Level 0".
		setLevel(0);
		addActor(label);
		
		// The group takes the label's size, so its width is the fixed 260 and its height is the
		// label's height.
		setSize(label.getWidth(), label.getHeight());
	}
	
	public void setLevel(int level){
		label.setText("Level "+level);
	}
}
