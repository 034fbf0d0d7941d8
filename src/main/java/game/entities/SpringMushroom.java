/*
 * A locked collider drawn from 64 by 64 frames, with a smaller 60 by 60 body. direction stays 0
 * until setDirection is called, which is outside the 1 to 4 range the class comment lists.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

/**
 * The spring pad of the map object spring_mushroom. Touching it launches the hero the way its
 * direction says: 1 up, 2 down, 3 left, 4 right (LevelScreen.collectItem).
 */
public class SpringMushroom extends Collider {
    private FrameAnimation sprite;
    private int direction;

    public SpringMushroom()
    {
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("spring_mushroom"), 64, 64);
        this.locked = true;
        this.setSize(60.0f, 60.0f);
        this.setAnimation(this.sprite);
        // The attached listener is a BlankAnimListener that holds this spring.
        this.sprite.addListener(new BlankAnimListener(this));
    }

    /**
     * The argument is written straight to locked, so true means locked.
     */
    public void setLocked(final boolean locked)
    {
        this.locked = locked;
    }

    public void setDirection(final int direction)
    {
        this.direction = direction;
    }

    public int getDirection()
    {
        return this.direction;
    }
}
