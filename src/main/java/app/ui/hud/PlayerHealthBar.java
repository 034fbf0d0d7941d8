/*
 * Player health bar for the HUD: a face icon, a nine-patch track beside it and a fill image whose
 * width setProgress sets from a fraction of barWidth.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.entities.MainGame;

public class PlayerHealthBar extends Group{

	private float barWidth = 100;
	private Image bar, face;
	private Image track;
	
	public PlayerHealthBar(){
		
		face = new Image(MainGame.atlas.findRegion("health_bar_face2"));
		addActor(face);
		
		NinePatch ninePatch = new NinePatch(MainGame.atlas.findRegion("health_bar_track"), 6, 6, 6, 6);
		track = new Image(ninePatch);
		track.setWidth(barWidth+8);
		track.setX(35);
		addActor(track);
		// The track is placed so its top edge lines up with the top of the face.
		track.setY(face.getTop()-track.getHeight());
		
		ninePatch = new NinePatch(MainGame.atlas.findRegion("health_bar_bar"), 1, 1, 6, 6);
		
		bar = new Image(ninePatch);
		addActor(bar);
		bar.setX(4f + track.getX());
		bar.setY(2.5f + track.getY());
		
		// The group is as wide as the track's right edge, 35 + 108 = 143, and as tall as the face.
		setSize(track.getRight(), face.getHeight());
	}
	
	public void setProgress(float percent){
		// Worked example: percent 0.25 gives a 25-unit fill, and 0.01 gives 1 unit, which is
		// hidden.
		float width = percent * barWidth;
		// hide the bar when it is too narrow to draw
		bar.setVisible(width < 2 ? false : true);
		bar.setWidth(width);
	}
}
