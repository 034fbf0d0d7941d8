package game.entities;

import app.scene.AnimationListener;

class CompletionListener2 implements AnimationListener {

    final SmokeActor owner;

    CompletionListener2(SmokeActor owner) {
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
