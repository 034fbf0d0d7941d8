/*
 * Runs a slower, one-health variant of the patrolling snake: update walks it at 150 units per
 * second while isActive() is false and holds frame 0 otherwise. setState maps state numbers to
 * frame sequences; states 3, 4 and 5 play once and set attacking, which SnakeAttackEndListener
 * clears on completion, and until then only forced changes get through. A projectile hit it
 * survives stuns it for 0.4 s and turns it toward the shooter; lethal hits and kill give it Y
 * velocity 200 before it dies.
 */
package game.enemy;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class Snake extends Enemy {
    /**
     * Counts down in update; any positive value stops patrol changes to state and X velocity.
     */
    private float stunTimer;

    protected boolean attacking;
    protected boolean facingRight;
    protected float speed = 150.0f;
    /**
     * -1 until the first setState, a value no case uses, so the first call with a known state
     * always runs its case.
     */
    protected int state = -1;
    /**
     * Multiplier for setDirection: facing right passes -1, facing left passes 1.
     */
    protected int direction = -1;

    /**
     * A 1 s loop at 12 fps, three entries per frame.
     */
    protected int[] walkFrames = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};

    protected int[] idleFrames = {0, 0, 0, 0};
    protected int[] runFrames = {1, 1, 1, 1};
    /**
     * A 0.5 s one-shot at 12 fps; a hit the snake survives starts it.
     */
    protected int[] attackFrames = {0, 0, 0, 2, 2, 2};
    protected int recoverFrame = 1;

    protected FrameAnimation sprite = new FrameAnimation(MainGame.atlas.findRegion("snake"), 77, 51);

    public Snake() {
        setSize(61.0f, 48.0f);
        setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.addListener(new SnakeAttackEndListener(this));
        this.health = 1.0f;
        this.score = 150;
    }

    @Override
    protected void die() {
        // Forced, so recoverFrame shows even while a one-shot is still playing.
        setState(6, true);
        super.die();
    }

    @Override
    public void turnAround() {
        int direction;
        if (this.facingRight) {
            this.facingRight = false;
            direction = -this.direction;
        } else {
            this.facingRight = true;
            direction = this.direction;
        }
        setDirection(direction);
    }

    protected void setState(int newState) {
        setState(newState, false);
    }

    // A running one-shot animation blocks state changes unless forced.
    protected void setState(int newState, boolean force) {
        if (this.state == newState) {
            return;
        }
        if (this.attacking) {
            if (!force) {
                return;
            }
            this.attacking = false;
        }
        int oldState = this.state;
        this.state = newState;
        FrameAnimation anim;
        int[] frames;
        // The walk loop (1) and the single-frame states 2 and 6 return early without setting
        // attacking.
        switch (this.state) {
            case 1:
                this.sprite.setFrameIndices(this.walkFrames, true);
                return;
            case 2:
                this.sprite.setFrame(0);
                return;
            case 3:
                anim = this.sprite;
                frames = this.idleFrames;
                break;
            case 4:
                anim = this.sprite;
                frames = this.runFrames;
                break;
            case 5:
                anim = this.sprite;
                frames = this.attackFrames;
                break;
            case 6:
                this.sprite.setFrame(this.recoverFrame);
                return;
            default:
                // An unknown number is rejected by restoring the previous state.
                this.state = oldState;
                return;
        }
        anim.setFrameIndices(frames, false);
        // Blocks unforced setState until SnakeAttackEndListener.onComplete clears it.
        this.attacking = true;
    }

    @Override
    public void kill(Chaser chaser) {
        super.kill(chaser);
        // Can be refused while a one-shot is running; die below forces the same state.
        setState(6);
        die();
        setVelocityY(200.0f);
    }

    @Override
    public void takeDamage(Projectile projectile) {
        super.takeDamage(projectile);
        if (this.health > 0.0f) {
            int direction;
            // Stun for 0.4 s; a projectile whose x is left of the snake's turns it left, otherwise
            // right.
            this.stunTimer = 0.4f;
            setState(5);
            if (projectile.getX() < getX()) {
                this.facingRight = false;
                direction = -this.direction;
            } else {
                this.facingRight = true;
                direction = this.direction;
            }
            setDirection(direction);
            return;
        }
        // Hit it does not survive: Y velocity 200 upward, then die.
        setVelocityY(200.0f);
        die();
    }

    @Override
    public void onContactStart(Hero hero) {
        setState(4);
        // Faces the hero without calling setDirection; the sprite turns on a later walking update.
        this.facingRight = hero.getX() > getX();
    }

    @Override
    public void onContactDamage(Hero hero, float damage) {
        super.onContactDamage(hero, damage);
        if (this.health > 0.0f) {
            setState(3);
        } else {
            die();
        }
    }

    @Override
    public void onCollision(Collider collider) {
        // Any collision reverses facing through turnAround.
        turnAround();
    }

    @Override
    public void update(float delta) {
        if (!this.dead) {
            if (this.stunTimer <= 0.0f) {
                // Inactive: patrol. Active: hold frame 0 and keep whatever velocity it had.
                if (!isActive()) {
                    setState(1);
                    if (this.facingRight) {
                        setDirection(this.direction);
                    } else {
                        setDirection(-this.direction);
                    }
                    setVelocityX(this.facingRight ? this.speed : -this.speed);
                } else {
                    setState(2);
                }
            }
            // The countdown runs after the check, so the update that takes it to zero or below
            // still skips patrol and the next one resumes it.
            if (this.stunTimer > 0.0f) {
                this.stunTimer -= delta;
            }
        }
        super.update(delta);
    }
}
