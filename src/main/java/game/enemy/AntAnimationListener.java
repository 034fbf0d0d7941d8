/*
 * Sprite callback that clears an Ant's animating lock whenever its current frame sequence
 * completes.
 */
package game.enemy;

import app.scene.AnimationListener;

class AntAnimationListener implements AnimationListener {

	final Ant ant;
	
	AntAnimationListener(Ant ant)
	{
		this.ant = ant;
	}

	@Override
	public void onFrame(int frame) {	}
	@Override
	public void onComplete() {
			ant.animating = false;
	}
}
