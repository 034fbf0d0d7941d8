/*
 * Clears BigBoss.animLocked when the attack frames finish, so setState accepts the next state;
 * frame callbacks do nothing.
 */
package game.enemy;

import app.scene.AnimationListener;

class BigBossListener implements AnimationListener {

    final BigBoss bigBoss;

    BigBossListener(BigBoss bigBoss) {
        this.bigBoss = bigBoss;
    }

    @Override
    public void onFrame(int frameNum) {}

    @Override
    public void onComplete() {
        this.bigBoss.animLocked = false;
    }
}
