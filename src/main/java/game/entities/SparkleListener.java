/*
 * Links a SparkleEffect's animation back to the effect. Frame events are ignored, and completion
 * calls finishAnimation, which removes the effect.
 */
package game.entities;

import app.scene.AnimationListener;

class SparkleListener implements AnimationListener {
    final SparkleEffect owner;

    SparkleListener(SparkleEffect owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    /**
     * Runs when the sequence from play ends.
     */
    @Override
    public void onComplete() {
        this.owner.finishAnimation();
    }
}
