package game.enemy;

import app.scene.AnimationListener;

/** Tells {@link FireDino} when a one-shot animation has finished. */
class FireDinoListener implements AnimationListener {
	final FireDino owner;

	FireDinoListener( FireDino owner ) {
		this.owner = owner;
	}

	@Override
	public void onFrame(int frame) {}

	@Override
	public void onComplete() {
		// Clearing the lock lets the dino's next setState call change animation again.
		owner.animLocked = false;
	}
}
