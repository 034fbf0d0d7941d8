/*
 * Shows a one-shot jump effect that neither collides nor moves: play starts a non-looping
 * sequence, and when it ends JumpExpoListener calls finishAnimation, which removes the actor.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class JumpExpo extends Collider {
    private FrameAnimation sprite;

    public JumpExpo() {
        this.locked = true;
        this.ghost = true;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("jump_expo"), 150, 128);
        setAnimation(this.sprite);
        this.sprite.addListener(new JumpExpoListener(this));
    }

    public void play() {
        // Nine entries with the last frame held four times; no frame rate is set here, so the
        // FrameAnimation default applies.
        this.sprite.setFrameIndices(new int[]{0, 0, 1, 2, 3, 4, 4, 4, 4}, false);
    }

    /**
     * Called once the one-shot sequence ends: the effect takes itself off the stage.
     */
    public void finishAnimation() {
        remove();
    }
}
