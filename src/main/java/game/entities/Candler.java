/*
 * Builds an 85 by 85 collider with a FrameAnimation cut from the "item_candler" region, looping
 * frames 0 to 3 at 12 frames per second, with a CandlerListener attached. setLocked is its only
 * mutator, and update just defers to Collider.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class Candler extends Collider {
    private FrameAnimation sprite;
    /**
     * Set to 0 in the constructor and not changed or read anywhere in this class.
     */
    private int score;

    public Candler()
    {
        this.score = 0;
        this.locked = true;
        this.ghost = true;
        // Starts locked, ghost and active. setLocked below changes only locked, not active.
        this.active = true;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("item_candler"), 240, 80);
        this.setSize(85.0f, 85.0f);
        this.setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.playRange(0, 3, true);
        this.sprite.addListener(new CandlerListener(this));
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
