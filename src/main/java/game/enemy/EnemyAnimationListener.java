/*
 * Sprite callback for a Crab enemy that clears its animLocked flag when the current frame sequence
 * completes.
 */
package game.enemy;

import app.scene.AnimationListener;

class EnemyAnimationListener implements AnimationListener
{
	final Crab enemy;
	
	EnemyAnimationListener(Crab crab)
	{
		this.enemy = crab;
	}
	
	@Override
	public void onFrame(int frame) {	}
	@Override
	public void onComplete() {
			enemy.animLocked = false;
	}
}
