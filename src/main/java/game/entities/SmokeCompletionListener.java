/*
 * Ties a SmokeActor's animation to its ending. Frame events are ignored, and only completion
 * reaches the owner.
 */
package game.entities;

import app.scene.AnimationListener;

class SmokeCompletionListener implements AnimationListener {

    final SmokeActor owner;

    SmokeCompletionListener(SmokeActor owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    /**
     * Forwards completion of the owner's animation to SmokeActor.finishAnimation.
     */
    @Override
    public void onComplete() {
        this.owner.finishAnimation();
    }

}
