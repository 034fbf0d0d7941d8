/*
 * Builds a locked 50 by 50 pickup collider from the "powerup2" region, looping frames 0 to 5 at 12
 * frames per second. It carries an amount fixed at construction, which getAmount returns.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class PowerupTwo extends Collider {
    private int amount;
    private FrameAnimation sprite;

    public PowerupTwo(final int amount)
    {
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("powerup2"), 66, 66);
        // Stored as given, with no range check, so zero or negative amounts pass through to
        // getAmount.
        this.amount = amount;
        this.locked = true;
        this.setSize(50.0f, 50.0f);
        this.setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.playRange(0, 5, true);
        this.sprite.addListener(new PowerupTwoListener(this));
    }

    public int getAmount()
    {
        return this.amount;
    }

    public void setLocked(final boolean locked)
    {
        this.locked = locked;
    }

    @Override
    public void update(final float delta)
    {
        super.update(delta);
    }
}
