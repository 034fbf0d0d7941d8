package game.entities;

import app.settings.ScoreEvent;
import app.scene.FrameAnimation;
import app.physics.collide.Collider;

/**
 * Worth 10 points. Event 1 fires once, 0.6 seconds after launch().
 */
public class GoldStarCoin extends Collider {
    // Animation sprite for the gold star coin
    private FrameAnimation sprite;
    private boolean collected; // Flag indicating whether the coin has been collected
    private int points = 10; // Points awarded for collecting the coin
    private float timer; // Timer used for counting down before firing a score event

    public GoldStarCoin() {
        // Initialize the sprite animation and set the radius
        sprite = new FrameAnimation(MainGame.atlas.findRegion("coin_gold_star"), 50, 50);
        setRadius(16);
        sprite.setFrameRate(12);
        setAnimation(sprite);
    }

    public int getValue() {
        return points;
    }

    // Starts the spinning animation for the coin
    public void startSpin() {
        sprite.setFrameIndices(new int[]{0, 1, 2, 3, 4, 5}, true);
        locked = true;
        ghost = true;
    }

    // Settles the coin by locking it and resetting its velocity
    public void settle() {
        locked = true;
        // Clears both velocity parts but leaves ghost as it was.
        setVelocityXY(0.0f, 0.0f);
    }

    // Launches the coin by setting its velocity
    public void launch() {
        locked = false;
        setVelocityY(200.0f);
        setVelocityX(0.0f);
        // At 60 updates per second, the 0.6-second countdown takes 36 updates.
        this.timer = 0.6f;
    }

    // Updates this GoldStarCoin instance
    @Override
    public void update(float delta) {
        // If the timer is greater than 0, decrement the timer
        if (timer > 0.0f) {
            // The timer stays at or below 0 after firing, so the event does not repeat until
            // launch() resets it.
            timer -= delta;
            // If the timer becomes 0 or less, fire a score event
            if (timer <= 0.0f) {
                fire(new ScoreEvent(1));
            }
        }

        // If the coin has not been collected, update the sprite frame based on the spinning coin's
        // animation
        if (!collected) {
            // collected is never set true here, so every update copies the spinning coin's frame
            // index.
            sprite.setFrame(LevelScreen.spinningCoin.getAnimation().getFrameIndex());
        }

        // Call the super class's update method
        super.update(delta);
    }
}
