package game.entities;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;

/**
 * Locked ghost collider whose completion reaches CompletionListener, which fires event 1.
 */
public class Explosion extends Collider {
    // Animation for the explosion
    private FrameAnimation explosionAnim;

    // Constructor that sets up the explosion animation
    public Explosion() {
        locked = true;
        ghost = true;

        // Initialize the explosion animation
        explosionAnim = new FrameAnimation(MainGame.atlas.findRegion("explosion4"), 60, 48);

        // Set the explosion animation
        setAnimation(explosionAnim);

        // Add a listener to the explosion animation
        explosionAnim.addListener(new CompletionListener(this));
    }

    // Method to start the explosion animation
    public void play() {
        // Nothing plays until this is called; the constructor only attaches the animation.
        explosionAnim.playRange(0, 5, false);
    }
}
