/*
 * HUD counter with a gold coin icon and a navy number beside it; setCount writes the given integer
 * as the label text.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import game.entities.MainGame;

public class CoinCounter extends Group{
	private Label label;
	
	
	public CoinCounter(){
		Image coinIcon = new Image(MainGame.atlas.findRegion("coin_icon"));
		addActor(coinIcon);
		
		LabelStyle style = new LabelStyle();
		style.font = MainGame.font36;
		style.fontColor = Color.NAVY;
		
		// The placeholder "555" must be in place before label.getRight() is read; "0" replaces it
		// afterwards.
		label = new Label("555", style);
		
		// The label is still at x 0 here, so the width is 30 plus the width of "555"; the height
		// follows the coin icon.
		setSize(30+label.getRight(), coinIcon.getHeight());
		
		addActor(label);
		// The label sits 36 units right of the group origin and 5 units below it.
		label.setX(36);
		label.setY(-5);
		label.setText("0");
	}
	
	public void setCount(int count){
		label.setText(count+"");
	}
}
