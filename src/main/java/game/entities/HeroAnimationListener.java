/*
 * Holds its HeroActor so it can be attached as an animation listener. Neither callback reads the
 * owner.
 */
package game.entities;

import app.scene.AnimationListener;

/**
 * Both callbacks are empty; HeroActor's animation events have no effect here.
 */
class HeroAnimationListener implements AnimationListener {

    final HeroActor owner;

    HeroAnimationListener(HeroActor owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    @Override
    public void onComplete() {
    }

}
