/*
 * A locked ghost collider holding a 64 by 64 sparkle animation at 12 frames per second. play sets
 * a four-frame one-shot sequence, and SparkleListener calls finishAnimation at its end, so each
 * play leaves the effect off the stage.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

/**
 * One-shot sparkle shown where a silver coin is taken and where the hero turns into the cat.
 */
public class SparkleEffect extends Collider {
    private FrameAnimation sprite;

    public SparkleEffect() {
        this.locked = true;
        this.ghost = true;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("sparkle"), 64, 64);
        setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.addListener(new SparkleListener(this));
    }

    public void play() {
        this.sprite.setFrameIndices(new int[]{0, 1, 2, 3}, false);
    }

    /**
     * Called once the one-shot sequence ends: the effect takes itself off the stage.
     */
    public void finishAnimation() {
        remove();
    }
}
