/*
 * Stores its PowerupOne owner and implements both AnimationListener callbacks as empty methods
 * that ignore every event.
 */
package game.entities;

import app.scene.AnimationListener;

class PowerupOneListener implements AnimationListener {
    final PowerupOne owner;

    @Override
    public void onFrame(int index)
    {
    }

    @Override
    public void onComplete()
    {
    }

    PowerupOneListener(PowerupOne powerupOne)
    {
        this.owner = powerupOne;
    }
}
