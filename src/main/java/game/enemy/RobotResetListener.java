/*
 * Unlocks the robot's animation on completion, so setState can switch away from attack state 2001
 * again.
 */
package game.enemy;

import app.scene.AnimationListener;

class RobotResetListener implements AnimationListener {
    final EnemyRobot owner;
    RobotResetListener(EnemyRobot owner) {
        this.owner = owner;
    }
    @Override
    public void onFrame(int frameNum) {}
    @Override
    public void onComplete() {
        this.owner.animLocked =false;
    }
}
