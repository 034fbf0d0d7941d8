/*
 * Reopens state changes on the armored boss: when its animation completes, animLocked is cleared
 * so setState stops ignoring requests.
 */
package game.enemy;

import app.scene.AnimationListener;

class ArmoredBossListener implements AnimationListener {

    final ArmoredBoss armoredBoss;

    ArmoredBossListener(ArmoredBoss armoredBoss) {
        this.armoredBoss = armoredBoss;
    }

    @Override
    public void onFrame(int frameNum) {}

    @Override
    public void onComplete() {
        this.armoredBoss.animLocked = false;
    }
}
