/*
 * Holds a PowerCupcake reference and leaves both AnimationListener callbacks empty, so neither
 * frame nor completion events have any effect.
 */
package game.entities;

import app.scene.AnimationListener;

class PowerCupcakeListener implements AnimationListener {
    final PowerCupcake owner;

    @Override
    public void onFrame(int index)
    {
    }

    @Override
    public void onComplete()
    {
    }

    PowerCupcakeListener(PowerCupcake powerCupcake)
    {
        this.owner = powerCupcake;
    }
}
