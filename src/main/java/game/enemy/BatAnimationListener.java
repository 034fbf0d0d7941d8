/*
 * Sprite callback that releases a Bat's animLocked flag when its frame sequence completes.
 */
package game.enemy;

import app.scene.AnimationListener;

class BatAnimationListener implements AnimationListener {

	final Bat bat;
	
	BatAnimationListener(Bat bat)
	{
		this.bat = bat;
	}

	@Override
	public void onFrame(int frame) {	}
	@Override
	public void onComplete() {
			bat.animLocked = false;
	}

}
