/*
 * Holds its Candler owner and implements both AnimationListener callbacks as empty bodies, so
 * animation events cause no action.
 */
package game.entities;

import app.scene.AnimationListener;

class CandlerListener implements AnimationListener {
    final Candler owner;

    @Override
    public void onFrame(int index)
    {
    }

    @Override
    public void onComplete()
    {
    }

    CandlerListener(Candler candler)
    {
        this.owner = candler;
    }
}
