package app.ui.hud;

import b.a.a.g.a.e;
import b.a.a.g.a.b.f;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import game.entities.MainGame;

public class BossBar extends e{

	private float barWidth = 100;
	private f bar, bossIcon;
	private f track;
	
	public BossBar(){
		
		bossIcon = new f(MainGame.atlas.findRegion("boss_bar_icon"));
		b(bossIcon);
		
		NinePatch ninePatch = new NinePatch(MainGame.atlas.findRegion("health_bar_track"), 6, 6, 6, 6);
		track = new f(ninePatch);
		track.g(barWidth+8);
		track.h(35);
		b(track);
		track.i(bossIcon.w()-track.n());
		
		// Left and right splits of 1 let this patch draw down to 2 wide, matching the cutoff in
		// setProgress.
		ninePatch = new NinePatch(MainGame.atlas.findRegion("boss_bar_bar"), 1, 1, 6, 6);
		
		bar = new f(ninePatch);
		b(bar);
		bar.h(4f + track.z());
		bar.i(2.5f + track.A());
		
		d(track.r(), bossIcon.n());
		
	
		
	}
	
	/**
	 * percent is a fraction of barWidth: 0.5 gives width 50, and 1 gives the full 100.
	 */
	public void setProgress(float percent){
		float width = percent * barWidth;
		// hide the bar when it is too narrow to draw
		bar.b(width < 2 ? false : true);
		bar.g(width);
	}
}
