/*
 * Implements a small enemy that never steers itself in update. It re-faces the hero at random
 * intervals and turns its sprite as well. Every 3–6 s it plays its attack frames and fires event
 * 2001 0.2 s later. It has 5 health, a non-solid body and ranges of 360, and RobotResetListener
 * clears animLocked when the attack frames end.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class EnemyRobot extends Penguin {

    private float fireballTimer;
    /**
     * The first attack comes 0.3 s after spawning; contact with the hero restarts the wait at 3–6
     * s.
     */
    private float attackTimer = 0.3f;
    private float faceTimer;
    private float chaseRange = 12 * 30;
    /**
     * Both ranges are 360, so faceTarget needs target y minus own y under 360 and a horizontal gap
     * under 360.
     */
    private float triggerRange = 12 * 30;
    private float startHealth;
    private Hero target;

    public EnemyRobot() {
        setSize(100, 100);
        sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_robot"), 100, 100);
        setSize(80, 80);
        setAnimation(sprite);
        sprite.setFrameRate(12);
        sprite.addListener(new RobotResetListener(this));
        walkFrames = new int[]{1, 1, 1, 2, 2, 2};
        stunFrames = new int[]{0, 0, 0, 0};
        attackFrames = new int[]{0, 0, 1, 2, 2, 3, 3, 4, 4};
        hurtFrames = new int[]{3, 3, 3, 3};
        idleFrames = new int[]{1, 1, 1, 2, 2, 2};
        deathFrame = 5;
        viewMargin = 0.75f;
        score = 160;
        speed = 100;
        startHealth = 5;
        health = startHealth;
        direction = -1;
        locked = true;

        setSolid(false);
    }

    /**
     * Unlike the bosses, this version also sets the sprite direction. dx must be nonzero and
     * within ±360 (12 * 30) for either branch to run.
     */
    private void faceTarget() {
        if(target.getY() - getY() < triggerRange) {
            float dx = target.getX() - getX();
            if(target.getX() > getX() && dx < this.chaseRange && dx > 0) {
                movingRight = true;
                setDirection(1);
            } else if(target.getX() < getX() && dx > -this.chaseRange && dx < 0) {
                movingRight = false;
                setDirection(-1);
            }
        }
    }

    private void startAttack() {
        // 2001 is this enemy's attack state; setState recognises it and locks the attack frames.
        setState(2001);
        fireballTimer = 0.2f;
        faceTarget();
    }


    private void throwFireball() {
        fire(new ScoreEvent(2001));
        MainGame.soundPlayer.play("throw_fireball");
    }

    @Override
    protected void die() {
        fire(new ScoreEvent(1002));
        super.die();
        setVelocityY(-200);

    }

    @Override
    protected void setState(int state) {
        // A repeated or locked request is dropped, so another state cannot cut an attack in
        // progress short.
        if (animState == state) return;
        if (animLocked) return;

        super.setState(state);
        animState = state;

        if (animState == 2001) {
            sprite.setFrameIndices(attackFrames, false);
            animLocked = true;
        }
    }

    @Override
    public void takeDamage(Projectile projectile) {
        super.takeDamage(projectile);
        // There is no cooldown here: every projectile hit reaches super.takeDamage and plays the
        // sound.
        MainGame.soundPlayer.play("throw_fireball");

    }


    @Override
    public void onContactStart(Hero hero) {
        attackTimer = (float) (3 + Math.random() * 3);
        super.onContactStart(hero);
    }

    @Override
    public void onContactDamage(Hero hero, float damage) {
        // If health is already 0 or less when contact damage arrives, the enemy dies first and
        // still passes the damage on.
        if (health <= 0) {
            die();
            setVelocityY(-200);
        }
        super.onContactDamage(hero, damage);
    }

    public void setTarget(Hero hero) {
        this.target = hero;
    }

    @Override
    public void update(float delta) {
        // While dead, no timers run, so no new attack or fireball starts; super.update still runs
        // below.
        if (!dead) {
            if (faceTimer >= 0) {
                faceTimer -= delta;
                if (faceTimer < 0) {
                    faceTarget();
                    // Example: Math.random() = 0.4 gives a 0.8 s wait before the next re-facing.
                    faceTimer = (float) (Math.random() * 2);
                }
            }

            if (attackTimer >= 0) {
                attackTimer -= delta;
                if (attackTimer < 0) {
                    startAttack();
                    attackTimer = (float) (3 + Math.random() * 3);
                }
            }
            if (fireballTimer > 0) {
                fireballTimer -= delta;
                if (fireballTimer <= 0f) {
                    throwFireball();
                }
            }
        }
            super.update(delta);

    }
}
