/*
 * Listens to a CatPowerup's looping animation with empty frame and completion handlers, and holds
 * the powerup it was built for.
 */
package game.entities;

import app.scene.AnimationListener;

class CatAnimationListener implements AnimationListener {
    final CatPowerup owner;

    CatAnimationListener(CatPowerup owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    @Override
    public void onComplete() {
    }
}
