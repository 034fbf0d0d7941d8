/*
 * Boss health bar for the HUD: an icon with a nine-patch track to its right and a fill image
 * inside the track, whose width setProgress scales from a fraction.
 */
package app.ui.hud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.entities.MainGame;

public class BossBar extends Group{

	private float barWidth = 100;
	private Image bar, bossIcon;
	private Image track;
	
	public BossBar(){
		
		bossIcon = new Image(MainGame.atlas.findRegion("boss_bar_icon"));
		addActor(bossIcon);
		
		NinePatch ninePatch = new NinePatch(MainGame.atlas.findRegion("health_bar_track"), 6, 6, 6, 6);
		track = new Image(ninePatch);
		track.setWidth(barWidth+8);
		track.setX(35);
		addActor(track);
		track.setY(bossIcon.getTop()-track.getHeight());
		
		ninePatch = new NinePatch(MainGame.atlas.findRegion("boss_bar_bar"), 1, 1, 6, 6);
		
		bar = new Image(ninePatch);
		addActor(bar);
		// The fill starts 4 units inside the track, which is 8 units wider than barWidth, so a
		// full 100-unit fill leaves 4 on each side.
		bar.setX(4f + track.getX());
		bar.setY(2.5f + track.getY());
		
		setSize(track.getRight(), bossIcon.getHeight());
		
	
		
	}
	
	public void setProgress(float percent){
		// percent is a fraction of barWidth: 0.5 gives 50 and 1 gives 100, while anything under
		// 0.02 hides the fill.
		float width = percent * barWidth;
		// hide the bar when it is too narrow to draw
		bar.setVisible(width < 2 ? false : true);
		bar.setWidth(width);
	}
}
