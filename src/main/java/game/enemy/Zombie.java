/*
 * Turns the inherited Penguin walker into a zombie that paces at speed 100 and now and then steers
 * toward the Hero given to setTarget. Each unlocked update applies direction and velocity from
 * movingRight and, when turnTimer runs out, calls faceTarget and draws a new wait of 0 to 2 s.
 * setState and ThrowEndListener share animLocked: state 1001 plays attackFrames once and locks,
 * and while it is locked update returns before even super.update. die sets state 1002 and fires a
 * ScoreEvent with that number.
 */
package game.enemy;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class Zombie extends Penguin {
    /**
     * Horizontal reach for faceTarget: a target within 340 units on either side turns the zombie.
     */
    private float chaseRange = 340.0f;
    /**
     * Only the upward gap is bounded: any target less than 200 above the zombie's bottom edge
     * passes, including one far below.
     */
    private float verticalRange = 200.0f;
    /**
     * Rewritten on each contact start to a random value in [3, 6).
     */
    private float throwInterval = 1.3f;
    /**
     * Starts at 0, so the first unlocked update takes it below 0 and calls faceTarget at once;
     * setTarget must come before that, since faceTarget reads the target's position.
     */
    private float turnTimer;
    private float startHealth = 11.0f;
    private Hero target;

    public Zombie() {
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_zombie"), 102, 116);
        setSize(100.0f, 100.0f);
        setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.addListener(new ThrowEndListener(this));
        this.walkFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
        this.stunFrames = new int[]{1, 1, 1, 1, 1};
        this.attackFrames = new int[]{1, 2, 1, 2, 1, 2, 3};
        this.hurtFrames = new int[]{2, 2, 2, 3, 3, 3};
        this.idleFrames = new int[]{1, 1, 1};
        this.deathFrame = 1;
        this.viewMargin = 0.75f;
        this.score = 430;
        this.speed = 100.0f;
        this.damage = 3.0f;
        // Starting health is 11.
        this.health = this.startHealth;
        this.direction = 1;
        this.locked = false;
    }

    // Turns toward the target when it is close enough horizontally and vertically.
    private void faceTarget() {
        // Target x 500 and zombie x 300 give distanceX 200, inside 340, so movingRight becomes
        // true; a distance of 400 leaves movingRight unchanged.
        float targetY = this.target.getY();
        if (targetY - getBoundsBottom() < this.verticalRange) {
            float distanceX = this.target.getX() - getX();
            if (this.target.getX() > getX() && distanceX < this.chaseRange && distanceX > 0.0f) {
                this.movingRight = true;
            } else if (this.target.getX() < getX() && distanceX > (-this.chaseRange) && distanceX < 0.0f) {
                this.movingRight = false;
            }
        }
    }

    @Override
    protected void die() {
        // Goes through this class's setState, so it is skipped while animLocked holds.
        setState(1002);
        fire(new ScoreEvent(1002));
        super.die();
    }

    @Override
    public void turnAround() {
        int direction;
        if (this.movingRight) {
            this.movingRight = false;
            direction = -this.direction;
        } else {
            this.movingRight = true;
            direction = this.direction;
        }
        setDirection(direction);
    }

    @Override
    protected void setState(int newState) {
        if (this.animState == newState) {
            return;
        }
        // Refused during the throw one-shot until ThrowEndListener clears the lock.
        if (this.animLocked) {
            return;
        }
        super.setState(newState);
        // Recorded after super.setState, so the equality check above sees the last accepted state.
        this.animState = newState;
        if (this.animState == 1001) {
            // 7 entries at 12 fps, about 0.58 s; ThrowEndListener clears animLocked at the end.
            this.sprite.setFrameIndices(this.attackFrames, false);
            this.animLocked = true;
        }
    }

    @Override
    public void takeDamage(Projectile projectile) {
        super.takeDamage(projectile);
        // Played after super.takeDamage on every hit.
        MainGame.soundPlayer.play("throw_fireball");
    }

    @Override
    public void onContactStart(Hero hero) {
        this.throwInterval = (float) ((Math.random() * 3.0d) + 3.0d);
        super.onContactStart(hero);
    }

    @Override
    public void onContactDamage(Hero hero, float damage) {
        // Health is checked before super applies this contact, so die here reacts to earlier
        // damage.
        if (this.health <= 0.0f) {
            die();
        }
        super.onContactDamage(hero, damage);
    }

    public void setTarget(Hero hero) {
        this.target = hero;
    }

    @Override
    public void onCollision(Collider collider) {
        turnAround();
    }

    @Override
    public void update(float delta) {
        // While locked, skip everything, super.update included, until the throw sequence ends.
        if (this.animLocked) {
            return;
        }
        if (!this.dead) {
            if (this.health <= 0.0f) {
                die();
            }
            if (this.movingRight) {
                setDirection(this.direction);
            } else {
                setDirection(-this.direction);
            }
            setVelocityX(this.movingRight ? this.speed : -this.speed);
            // A negative value would switch this branch off, but every reset draws from [0, 2), so
            // it keeps running.
            if (this.turnTimer >= 0.0f) {
                this.turnTimer -= delta;
                if (this.turnTimer < 0.0f) {
                    faceTarget();
                    this.turnTimer = (float) (Math.random() * 2.0d);
                }
            }
        }
        super.update(delta);
    }
}
