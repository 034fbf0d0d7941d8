package game.enemy;

import app.scene.AnimationListener;

/** Tells {@link Pterosaur} when a one-shot animation has finished. */
class PterosaurListener implements AnimationListener {
	final Pterosaur owner;

	PterosaurListener(Pterosaur owner) {
		this.owner = owner;
	}

	@Override
	public void onFrame(int frame) {}

	@Override
	public void onComplete() {
		// Releases the lock from alert, attack or idle so flying can resume.
		owner.animLocked = false;
	}
}
