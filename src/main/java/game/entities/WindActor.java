/*
 * Collider showing a 120x120 wind animation with radius 16 that can fire a delayed ScoreEvent with
 * reason 1; its getters return the stored target coordinates and a value of 1.
 */
package game.entities;

import app.settings.ScoreEvent;
import app.scene.FrameAnimation;
import app.physics.collide.Collider;

public class WindActor extends Collider {
    private FrameAnimation windSprite;
    private boolean active2;
    private float timer;
    private int targetX, targetY;
    private int points = 1;

    public WindActor() {
        windSprite = new FrameAnimation(MainGame.atlas.findRegion("wind"),120,120);
        setRadius(16);
        windSprite.setFrameRate(12);
        setAnimation(windSprite);
    }

    public int getValue() {
        return points;
    }

    public int getTargetX() {
        return targetX;
    }

    public int getTargetY() {
        return targetY;
    }

    /**
     * Pins the actor in place: it is locked and its velocity set to zero.
     */
    public void activate() {
        locked = true;
        setVelocityXY(0, 0);
    }

    public void setTargetX(int x) {
        targetX = x;
    }

    public void setTargetY(int y) {
        targetY = y;
    }

    @Override
    public void update(float delta) {
        // The countdown runs only while timer is positive; the update where it reaches zero or
        // below fires the event once, after which timer stays non-positive.
        if (timer > 0) {
            timer -= delta;
            if (timer <= 0) {
                fire(new ScoreEvent(1));
            }
        }
        // While active2 is false, the sprite copies the current frame of the shared spinning coin's
        // animation.
        if (!active2) {
            windSprite.setFrame(LevelScreen.spinningCoin.getAnimation().getFrameIndex());
        }
        super.update(delta);
    }


}
