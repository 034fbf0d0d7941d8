package game.entities;

import app.scene.AnimationListener;

class JumpExpoListener implements AnimationListener {
    final JumpExpo owner;

    JumpExpoListener(JumpExpo owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    /**
     * Runs when the non-looping sequence from play ends; hands control to the owner.
     */
    @Override
    public void onComplete() {
        this.owner.finishAnimation();
    }
}
