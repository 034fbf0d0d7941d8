package game.entities;

import app.scene.AnimationListener;

/**
 * Both callbacks are empty; HeroActor's animation events have no effect here.
 */
class NoopAnimationListener implements AnimationListener {

    final HeroActor owner;

    NoopAnimationListener(HeroActor owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int i) {
    }

    @Override
    public void onComplete() {
    }

}
