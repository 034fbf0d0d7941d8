/*
 * Attached by setHeroType to the new sprite. On completion it clears the hero's animLocked,
 * releasing the attack lock, and ignores frame events.
 */
package game.entities;

import app.scene.AnimationListener;

class HeroRespawnListener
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

    HeroRespawnListener(final Hero owner) {
        this.owner = owner;
    }
}
