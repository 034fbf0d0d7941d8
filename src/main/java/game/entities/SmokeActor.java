package game.entities;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;

/**
 * Decorative puff of smoke that is locked and a ghost, and runs its animation once.
 */
public class SmokeActor extends Collider {
    private FrameAnimation smoke;

    {
        locked = true;
        ghost = true;
        smoke = new FrameAnimation(MainGame.atlas.findRegion("smoke_white"), 165, 160);
        smoke.setScale(0.5f);
        setAnimation(smoke);
        smoke.addListener(new SmokeCompletionListener(this));
    }

    public void play() {
        // Frames 0, 1 and 2 are held for 3, 4 and 5 steps, so the puff lingers on its last frame.
        smoke.setFrameIndices(new int[]{0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2}, false);
    }

    /**
     * Called once the one-shot sequence ends: the effect takes itself off the stage.
     */
    public void finishAnimation() {
        remove();
    }

}
