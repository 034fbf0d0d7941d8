package app.ui.hud;

import b.a.a.g.a.e;
import b.a.a.g.a.b.f;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import game.entities.MainGame;

public class PlayerHealthBar extends e{

	private float barWidth = 100;
	private f bar, face;
	private f track;
	
	public PlayerHealthBar(){
		
		face = new f(MainGame.atlas.findRegion("health_bar_face2"));
		b(face);
		
		NinePatch ninePatch = new NinePatch(MainGame.atlas.findRegion("health_bar_track"), 6, 6, 6, 6);
		track = new f(ninePatch);
		track.g(barWidth+8);
		track.h(35);
		b(track);
		track.i(face.w()-track.n());
		
		// Left and right splits of 1 let this patch draw down to 2 wide, the cutoff used in
		// setProgress.
		ninePatch = new NinePatch(MainGame.atlas.findRegion("health_bar_bar"), 1, 1, 6, 6);
		
		bar = new f(ninePatch);
		b(bar);
		bar.h(4f + track.z());
		bar.i(2.5f + track.A());
		
		d(track.r(), face.n());
	}
	
	/**
	 * percent is a fraction of barWidth: 0.25 gives width 25, and 1 gives the full 100.
	 */
	public void setProgress(float percent){
		float width = percent * barWidth;
		// hide the bar when it is too narrow to draw
		bar.b(width < 2 ? false : true);
		bar.g(width);
	}
}
