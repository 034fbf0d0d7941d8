package game.enemy;

import app.scene.AnimationListener;

/** Animation listener for {@link Saw}; it ignores all events. */
class SawListener implements AnimationListener {
	final Saw owner;

	SawListener(Saw owner) {
		this.owner = owner;
	}

	@Override
	public void onFrame(int frame) {}

	/**
	 * Saw keeps no lock of its own, so there is nothing to clear.
	 */
	@Override
	public void onComplete() {}
}
