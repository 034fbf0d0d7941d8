package game.enemy;

import app.scene.AnimationListener;

/** Tells {@link Chaser} when a one-shot animation has finished. */
class ChaserListener implements AnimationListener {
	final Chaser owner;

	ChaserListener(Chaser owner) {
		this.owner = owner;
	}

	@Override
	public void onFrame(int frame) {}

	@Override
	public void onComplete() {
		// Clears the lock so setState can change the animation again.
		owner.animLocked = false;
	}
}
