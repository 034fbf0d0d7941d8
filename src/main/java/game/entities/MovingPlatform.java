/*
 * Platform collider that flips between two states each time its timer runs out: solid with the
 * forward frames, when shouldBounce is true, and ghosted with the back frames, when it is false.
 */
package game.entities;

import com.badlogic.gdx.math.Rectangle;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;

public class MovingPlatform extends Collider {
    private FrameAnimation platformSprite;
    private LevelScreen world;
    private boolean movingUp;
    private int period = 100;
    private Rectangle bounds;
    private int[] forwardFrames;
    private int[] backFrames;
    private int phase = 0;
    /**
     * Starts at a full period, so the platform stays solid for one whole period before the first
     * switch.
     */
    private int timer = period;

    public MovingPlatform(LevelScreen world, Rectangle bounds) {
        this.movingUp = true;
        this.world = world;
        this.bounds = bounds;
        locked = true;

        dormant = true;
        active = true;

        // Each forward index appears twice, so each of images 0 to 3 is held for two animation
        // ticks.
        forwardFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
        backFrames = new int[]{4, 5};
        platformSprite = new FrameAnimation(MainGame.atlas.findRegion("unstable_platform"), 128, 64);
        setSize(128, 64);
        setAnimation(platformSprite);
        platformSprite.setFrameRate(12);
        platformSprite.setFrameIndices(forwardFrames, true);
        platformSprite.addListener(new NoOpAnimationListener(this));


        Collider sensor = new Collider();
        sensor.setPosition(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
    }


    public boolean shouldBounce() {
        return movingUp;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (timer > 0) {
            timer -= delta;
        } else {
            // period over: switch state, ghost while the back frames play
            timer = period;
            // Worked case: movingUp starts true, so the first switch makes it false and plays
            // frames 4 and 5; the second switch returns to frames 0 to 3 with ghost cleared.
            movingUp = !movingUp;
            if (movingUp) {
                platformSprite.setFrameIndices(forwardFrames, true);
                ghost = false;
            } else {
                platformSprite.setFrameIndices(backFrames, true);
                ghost = true;
            }
        }
    }
}
