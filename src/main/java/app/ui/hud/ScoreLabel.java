package app.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import game.entities.MainGame;

public class ScoreLabel extends Group{

	private Label label;
	
	public ScoreLabel(){
		LabelStyle style = new LabelStyle();
		style.font = MainGame.font36;
		style.fontColor = new Color(Color.RED);
		
		label = new Label("", style);
		label.setWidth(260);	
		// The score text must be in place before label.getWidth() and label.getHeight() are read
		// below.
		setScore(0);
		addActor(label);
		
		setSize(label.getWidth(), label.getHeight());
	}
	
	public void setScore(int score){
		label.setText("Score : "+score);
	}
}
