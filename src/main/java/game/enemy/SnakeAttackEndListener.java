package game.enemy;

import app.scene.AnimationListener;

class SnakeAttackEndListener implements AnimationListener {
    final Snake owner;

    SnakeAttackEndListener(Snake owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    /**
     * Clears attacking when a one-shot sequence ends, unblocking Snake.setState.
     */
    @Override
    public void onComplete() {
        this.owner.attacking = false;
    }
}
