package game.enemy;

import app.scene.AnimationListener;

/** Tells {@link Penguin} when a one-shot animation has finished. */
class PenguinListener implements AnimationListener {
	final Penguin owner;

	PenguinListener(Penguin owner) {
		this.owner = owner;
	}

	@Override
	public void onFrame(int frame) {}

	@Override
	public void onComplete() {
		// Clears the lock set by stun, attack or hurt, so setState works again.
		owner.animLocked = false;
	}
}
