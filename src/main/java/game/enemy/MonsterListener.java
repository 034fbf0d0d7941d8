package game.enemy;

import app.scene.AnimationListener;

/** Tells {@link Monster} when a one-shot animation has finished. */
class MonsterListener implements AnimationListener {
	final Monster owner;

	MonsterListener(Monster owner) {
		this.owner = owner;
	}

	@Override
	public void onFrame(int frame) {}

	@Override
	public void onComplete() {
		// Clearing the lock lets the monster's next setState call switch animation.
		owner.animLocked = false;
	}
}
