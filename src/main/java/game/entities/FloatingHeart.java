/*
 * Makes a small round pickup worth 30 (getValue) that loops a heart animation and bobs up and down
 * by one unit per update. It starts dormant, and respawn locks it and sets its velocity to zero.
 * update also counts down eventTimer and fires ScoreEvent(1) once when it crosses zero.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import app.settings.ScoreEvent;

public class FloatingHeart extends Collider {
    private float eventTimer;
    private int points = 30;
    /**
     * Counted in updates, not seconds: the int cast truncates, so at delta 0.016 the value 100
     * becomes 99, about one less per update while delta is below 1.
     */
    private int moveTimer = 100;
    private boolean movingUp = true;
    private FrameAnimation sprite = new FrameAnimation(MainGame.atlas.findRegion("heart2"), 64, 64);

    public FloatingHeart() {
        setRadius(16.0f);
        sprite.setFrameRate(12);
        setAnimation(sprite);
        // 33 entries at 12 fps, 2.75 s per loop, with frame 1 shown as three single-entry blinks.
        sprite.setFrameIndices(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1}, true);
        this.dormant = true;
    }

    public int getValue() {
        return this.points;
    }

    public void respawn() {
        this.locked = true;
        setVelocityXY(0.0f, 0.0f);
    }

    @Override
    public void update(float deltaTime) {
        // Bob up and down, reversing whenever the timer runs out.
        if (this.moveTimer > 0) {
            this.moveTimer = (int) (this.moveTimer - deltaTime);
        } else {
            // Each leg lasts about 101 updates at one unit each before the direction flips.
            this.movingUp = !this.movingUp;
            this.moveTimer = 100;
        }
        moveBy(0.0f, this.movingUp ? 1.0f : -1.0f);
        if (this.eventTimer > 0.0f) {
            this.eventTimer -= deltaTime;
            if (this.eventTimer <= 0.0f) {
                fire(new ScoreEvent(1));
            }
        }
        super.update(deltaTime);
    }
}
