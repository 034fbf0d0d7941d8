package game.entities;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;

/**
 * A locked collider worth 200 points.
 */
public class SilverStarCoin extends Collider {
    // Animation sprite for the silver star coin
    private FrameAnimation sprite;

    // Points awarded for collecting the coin
    private int points = 200;

    // Constructor; the int argument is not used
    public SilverStarCoin(int distance) {
        // Lock the coin
        locked = true;

        // Initialize the sprite animation
        sprite = new FrameAnimation(MainGame.atlas.findRegion("coin_silver_star"), 50, 50);

        // Set the radius for collision detection
        setRadius(16);

        // Set the sprite animation and frame rate
        setAnimation(sprite);
        // 6 frame indices at 12 frames per second loop every 0.5 seconds.
        sprite.setFrameRate(12);
        sprite.setFrameIndices(new int[]{0, 1, 2, 3, 4, 5}, true);

        // Add a listener to the sprite animation
        sprite.addListener(new SilentListener(this));
    }

    public int getValue() {
        return points;
    }

    // Sets the coin's locked flag
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void update(float delta) {
        // Only the Collider update runs.
        super.update(delta);
    }
}
