/*
 * Links a FireballBoss to the end of its animation: onFrame ignores every frame, and only the
 * completion callback acts, by writing the animLocked field of the boss it was built with.
 */
package game.enemy;

import app.scene.AnimationListener;

class ResetFlagListener implements AnimationListener {

    final FireballBoss owner;

    ResetFlagListener(FireballBoss owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    @Override
    public void onComplete() {
        // Clears FireballBoss.animLocked when its animation completes.
        this.owner.animLocked = false;
    }

}
