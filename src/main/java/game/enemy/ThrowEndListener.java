package game.enemy;

import app.scene.AnimationListener;

class ThrowEndListener implements AnimationListener {

    final Zombie owner;

    ThrowEndListener(Zombie owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    /**
     * Clears animLocked at sequence end, resuming Zombie.update and setState.
     */
    @Override
    public void onComplete() {
        this.owner.animLocked = false;
    }

}
