/*
 * Builds a locked 50 by 50 pickup collider from the "powerup1" region, looping frames 0 to 5 at 12
 * frames per second. setLocked can change the lock later, and update only calls Collider's.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class PowerupOne extends Collider {
    private FrameAnimation sprite;

    public PowerupOne()
    {
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("powerup1"), 66, 66);
        this.locked = true;
        this.setSize(50.0f, 50.0f);
        this.setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.playRange(0, 5, true);
        this.sprite.addListener(new PowerupOneListener(this));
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
