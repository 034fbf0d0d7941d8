package game.entities;

import app.settings.ScoreEvent;
import app.physics.collide.Collider;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Bouncing collider with no drag, friction or impulse decay. Without startTimer, lifeTimer stays 0
 * and it never expires.
 */
public class Fireball extends Collider {
    // Damage the fireball deals
    private float damage = 1.0f;

    // Timer for the fireball's lifetime
    private float lifeTimer;

    // Constructor for the Fireball class
    public Fireball() {
        // Set the radius of the fireball
        setRadius(15.0f);

        // Set the shadow of the fireball
        setShadow(new Image(MainGame.atlas.findRegion("fireball")));

        // Set the air drag of the fireball
        airDrag = 0.0f;

        // Set the ground friction of the fireball
        groundFriction = 0.0f;

        // Set the impulse decay of the fireball
        impulseDecay = 0.0f;

        // Set the bounciness of the fireball
        bounciness = 1.0f;

        // Set the viewMargin of the fireball
        viewMargin = 0.7f;
    }

    // Method to get the damage of the fireball
    public float getDamage() {
        // Nothing in this class changes the value from 1.
        return damage;
    }

    // Method to trigger the fireball's explosion
    public void explode() {
        // Set the life timer to 0
        lifeTimer = 0.0f;

        // Fire a score event
        fire(new ScoreEvent(1));
    }

    // Fires event 2
    @Override
    public void onOutOfView() {
        // Event 2 when out of view; event 1 on explode or expiry.
        fire(new ScoreEvent(2));
    }

    // Method to start the life timer of the fireball
    public void startTimer() {
        // Set the life timer to 10
        lifeTimer = 10.0f;
    }

    // Method to update the fireball
    @Override
    public void update(float deltaTime) {
        // If the life timer is greater than 0, decrement it
        if (lifeTimer > 0.0f) {
            // Counts down 10 seconds once startTimer has run.
            lifeTimer -= deltaTime;

            // If the life timer reaches 0, trigger the fireball's explosion
            if (lifeTimer <= 0.0f) {
                // Fires the same code as explode(). Because explode() zeroes lifeTimer, the
                // countdown cannot fire a second time.
                fire(new ScoreEvent(1));
            }
        }

        // Call the super class's update method
        super.update(deltaTime);
    };
}
