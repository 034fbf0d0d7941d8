/*
 * The owner field is set once, in the constructor, and neither callback reads it.
 */
package game.entities;

import app.scene.AnimationListener;

/**
 * Attached to the PowerupTwo sprite. Its frame and completion callbacks do nothing.
 */
class PowerupTwoListener implements AnimationListener {
    final PowerupTwo owner;

    @Override
    public void onFrame(int index)
    {
    }

    @Override
    public void onComplete()
    {
    }

    PowerupTwoListener(PowerupTwo powerupTwo)
    {
        this.owner = powerupTwo;
    }
}
