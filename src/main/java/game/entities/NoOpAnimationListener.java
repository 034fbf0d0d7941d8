/*
 * Animation listener whose frame and completion callbacks both do nothing, so the platform's
 * animation events have no effect.
 */
package game.entities;

import app.scene.AnimationListener;

class NoOpAnimationListener implements AnimationListener {
    final MovingPlatform platform;

    NoOpAnimationListener(MovingPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onFrame(int frameNumber) {
    }

    @Override
    public void onComplete() {
    }
}
