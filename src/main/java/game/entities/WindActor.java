package game.entities;

import app.settings.ScoreEvent;
import app.scene.FrameAnimation;
import app.physics.collide.Collider;

public class WindActor extends Collider {
    private FrameAnimation windSprite;
    private boolean active2;
    private float timer;
    private int dirX, dirY;
    private int speed = 1;

    public WindActor() {
        windSprite = new FrameAnimation(MainGame.atlas.findRegion("wind"),120,120);
        setRadius(16);
        windSprite.setFrameRate(12);
        setAnimation(windSprite);
    }

    public int getValue() {
        return speed;
    }

    public int getDirX() {
        return dirX;
    }

    public int getDirY() {
        return dirY;
    }

    /**
     * Locks the actor and stops its motion.
     */
    public void activate() {
        locked = true;
        setVelocityXY(0, 0);
    }

    public void setDirX(int x) {
        dirX = x;
    }

    public void setDirY(int y) {
        dirY = y;
    }

    @Override
    public void update(float delta) {
        // A positive timer counts down, and ScoreEvent(1) fires once when it reaches zero or
        // below.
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
