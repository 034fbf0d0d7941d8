/*
 * Keeps a reference to its PowerDonut and answers both AnimationListener callbacks with empty
 * bodies, so no event changes anything.
 */
package game.entities;

import app.scene.AnimationListener;

class DonutListener implements AnimationListener {

    final PowerDonut owner;

    @Override
    public void onFrame(int index)
    {
    }

    @Override
    public void onComplete()
    {
    }

    DonutListener(PowerDonut powerDonut)
    {
        this.owner = powerDonut;
    }
}
