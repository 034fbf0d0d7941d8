/*
 * HUD counter with a silver coin icon and a yellow number to its right; setCount writes the given
 * integer.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import game.entities.MainGame;

public class SilverCoinCounter extends Group{
	private Label label;
	
	
	public SilverCoinCounter(){
		Image coinIcon = new Image(MainGame.atlas.findRegion("coin_silver_icon"));
		addActor(coinIcon);
		
		LabelStyle style = new LabelStyle();
		style.font = MainGame.font36;
		style.fontColor = Color.YELLOW;
		
		// "555" is kept while label.getRight() is read for the sizing call; the real count "0"
		// replaces it afterwards.
		label = new Label("555", style);
		
		// The width is 30 plus the width of the "555" label, which is still at x 0; the height
		// follows the coin icon.
		setSize(30+label.getRight(), coinIcon.getHeight());
		
		addActor(label);
		// The label is placed 36 units in and 5 units below the group origin.
		label.setX(36);
		label.setY(-5);
		label.setText("0");
	}
	
	public void setCount(int count){
		label.setText(count+"");
	}
}
