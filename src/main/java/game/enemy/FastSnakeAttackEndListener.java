/*
 * Ends a FastSnake one-shot: when the sprite's non-looping sequence completes, onComplete clears
 * attacking, so unforced setState calls are accepted again.
 */
package game.enemy;

import app.scene.AnimationListener;

class FastSnakeAttackEndListener implements AnimationListener {
    final FastSnake owner;

    FastSnakeAttackEndListener(FastSnake owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int index) {
    }

    @Override
    public void onComplete() {
        this.owner.attacking = false;
    }
}
