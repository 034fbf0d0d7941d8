/*
 * Clears its Hero's animLocked when the animation reports completion, so setAnimation accepts
 * unforced changes again; frame events are ignored.
 */
package game.entities;

import app.scene.AnimationListener;

class HeroIdleListener
        implements AnimationListener
{
final Hero owner;


    @Override
    public void onComplete()
    {
        this.owner.animLocked = false;
    }

    @Override
    public void onFrame(final int index)
    {
    }

    HeroIdleListener(final Hero owner) {
        this.owner = owner;
    }
}
