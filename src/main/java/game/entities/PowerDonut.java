/*
 * Creates a locked 50 by 50 pickup collider from the "power_donut" region, looping frames 0 to 5
 * at 12 frames per second with a DonutListener attached. getScore always returns 800, and update
 * only calls Collider's.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class PowerDonut extends Collider {
    private int score;

    private FrameAnimation sprite;

    public PowerDonut()
    {
        this.score = 800;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("power_donut"), 90, 90);
        this.locked = true;
        this.setSize(50.0f, 50.0f);
        this.setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.playRange(0, 5, true);
        this.sprite.addListener(new DonutListener(this));
    }

    public int getScore()
    {
        return this.score;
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
