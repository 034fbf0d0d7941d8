package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import app.settings.ScoreEvent;

public class FloatingPlatform extends Collider {
    private FrameAnimation sprite;
    private int speed;
    private int period;
    private int periodTimer;
    private int direction;
    private float lifetime;
    private boolean movingForward;

    public FloatingPlatform()
    {
        this.speed = 10;
        // The same period is reused on every reversal, so both half-cycles run the same number of
        // updates.
        this.period = 150;
        this.periodTimer = this.period;
        this.movingForward = true;
        this.direction = 1;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("floating_platform"), 180, 64);
        this.setSize(180.0f, 64.0f);
        this.sprite.setFrameRate(12);
        this.setAnimation(this.sprite);
        this.sprite.setFrameIndices(new int[] { 0, 0, 0, 1, 1, 2, 2, 2 }, true);
        this.dormant = true;
    }

    public int getDirection()
    {
        return this.direction;
    }

    public void reset()
    {
        this.locked = true;
        this.setVelocityXY(0.0f, 0.0f);
    }

    public void setDirection(final int direction)
    {
        this.direction = direction;
    }

    @Override
    public void update(final float delta)
    {
        // Reverse the movement each time the period timer runs out
        if (this.periodTimer > 0)
        {
            // periodTimer is an int, so the result is cast back to int. With delta = 0.016, 150 -
            // 0.016 becomes 149, one step per call.
            this.periodTimer -= delta;
        }
        else
        {
            // The call that finds the timer at 0 only resets it. So a half-cycle lasts period + 1
            // calls (151).
            this.periodTimer = this.period;
            this.movingForward = !this.movingForward;
        }
        // Direction 1 moves vertically and 2 horizontally, by 2 per call, not scaled by delta. Any
        // other value leaves the platform still.
        if (this.direction == 1)
        {
            if (this.movingForward)
            {
                this.moveBy(0.0f, 2.0f);
            }
            else
            {
                this.moveBy(0.0f, -2.0f);
            }
        }
        if (this.direction == 2)
        {
            if (this.movingForward)
            {
                this.moveBy(2.0f, 0.0f);
            }
            else
            {
                this.moveBy(-2.0f, 0.0f);
            }
        }
        // The score event fires once, on the call where lifetime crosses from positive to zero or
        // below.
        if (this.lifetime > 0.0f)
        {
            this.lifetime -= delta;
            if (this.lifetime <= 0.0f)
            {
                this.fire(new ScoreEvent(1));
            }
        }
        super.update(delta);
    }
}
