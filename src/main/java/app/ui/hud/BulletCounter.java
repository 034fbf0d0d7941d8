/*
 * HUD counter with a bullet icon and a green number to its right; setCount replaces the number
 * with the given integer.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import game.entities.MainGame;

public class BulletCounter extends Group{
	private Label label;
	
	
	public BulletCounter(){
		Image bulletIcon = new Image(MainGame.atlas.findRegion("bullet_icon"));
		addActor(bulletIcon);
		
		LabelStyle style = new LabelStyle();
		style.font = MainGame.font36;
		style.fontColor = Color.GREEN;
		
		// The placeholder "555" stays while label.getRight() is read below; "0" replaces it only
		// after that call.
		label = new Label("555", style);
		
		// label.getRight() is read while the label is still at x 0, so the width is 30 plus the
		// width of "555"; the height is fixed at 30.
		setSize(30+label.getRight(), 30);
		
		// The icon and the label are both centred vertically within the 30-unit height.
		bulletIcon.setY((getHeight() - bulletIcon.getHeight()) / 2);
		label.setY((getHeight() - label.getHeight()) / 2);
		
		addActor(label);
		label.setX(30);
		label.setText("0");
	}
	
	public void setCount(int count){
		label.setText(count+"");
	}
}
