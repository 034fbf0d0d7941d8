/*
 * Clears the owner's animLocked flag when its animation reports completion and ignores per-frame
 * callbacks.
 */
package game.enemy;

import app.scene.AnimationListener;

class AnimationResetListener implements AnimationListener {

    final Boss owner;

     AnimationResetListener(Boss owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int frameNum) {}

    @Override
    public void onComplete()  {
        owner.animLocked = false;
    }
}
