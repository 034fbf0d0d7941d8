/*
 * Runs a boss that chases the hero on every living frame. It moves horizontally by its movingRight
 * heading and vertically toward the hero's y at speed 100. Random re-facing every 0–2 s updates
 * that heading. An attack every 3–6 s locks the attack frames and fires event 1001 0.2 s later. It
 * has 10 health and takes every projectile hit without a cooldown. ResetFlagListener is attached
 * to the sprite, and setTarget must run before the first update.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class FireballBoss extends Penguin {

    private float fireballTimer;
    private float attackTimer = 0.3f;
    private float faceTimer;
    /**
     * These ranges are larger than the robot's: 1280 horizontally and 400 vertically, so it
     * re-faces from much farther away.
     */
    private float chaseRange = 40 * 32;
    private float triggerRange = 400;
    private float startHealth;
    private Hero target;
    public FireballBoss() {
        setSize(100, 100);
        sprite = new FrameAnimation(MainGame.atlas.findRegion("boss1"), 150, 150);
        setAnimation(sprite);
        sprite.setFrameRate(12);
        sprite.addListener(new ResetFlagListener(this));
        walkFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
        stunFrames = new int[]{15, 16, 17, 18};
        attackFrames = new int[]{10, 11, 12, 13, 14};
        hurtFrames = new int[]{5, 6, 7, 8};
        idleFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 15, 15, 15, 15, 15, 16, 16, 10, 16, 15, 15};
        deathFrame = 8;
        viewMargin = 0.75f;
        score = 193;
        speed = 100;
        startHealth = 10;
        health = startHealth;
        direction = -1;
        locked = true;

        setSolid(true);
    }

    /**
     * Changes movingRight only when dx lies strictly between 0 and ±chaseRange (40 * 32 = 1280). A
     * dx of exactly 0, or one beyond the range, leaves the current heading unchanged.
     */
    private void faceTarget() {
        if(target.getY() - getY() < triggerRange) {

            float dx = target.getX() - getX();

            if(target.getX() > getX() && dx < this.chaseRange && dx > 0) {
                movingRight = true;
            } else if(target.getX() < getX() && dx > -this.chaseRange && dx < 0) {
                movingRight = false;
            }

        }
    }

    private void startAttack() {
        // State 1001 is the attack state that setState maps to attackFrames.
        setState(1001);
        fireballTimer = 0.2f;
        faceTarget();
    }


    private void throwFireball() {
        fire(new ScoreEvent(1001));
        MainGame.soundPlayer.play("throw_fireball");
    }

    @Override
    protected void die() {
        fire(new ScoreEvent(1002));
        super.die();
        // The same -200 vertical velocity that onContactDamage also applies after calling die.
        setVelocityY(-200);

    }

    @Override
    protected void setState(int state) {
        if (animState == state) return;
        // Blocks all changes while animLocked is set, so the attack frames stay until something
        // clears animLocked.
        if (animLocked) return;

        super.setState(state);
        animState = state;

        if (animState == 1001) {
            sprite.setFrameIndices(attackFrames, false);
            animLocked = true;
        }
    }

    @Override
    public void takeDamage(Projectile projectile) {
        super.takeDamage(projectile);
        MainGame.soundPlayer.play("throw_fireball");

    }


    @Override
    public void onContactStart(Hero hero) {
        attackTimer = (float) (3 + Math.random() * 3);
        super.onContactStart(hero);
    }

    @Override
    public void onContactDamage(Hero hero, float damage) {
        // Handles a boss whose health has already reached 0 on contact: it dies, and the contact
        // damage is still passed on.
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
        if (!dead) {
            // Steering runs on every living frame regardless of health, with no idle phase before
            // it.
            if (movingRight) {
                setDirection(direction);
                setVelocityX(speed);
            } else {
                setDirection(-direction);
                setVelocityX(-speed);
            }

            // Chases the target's y at speed 100; equal y values give -100.
            setVelocityY(getY() < target.getY() ? speed : -speed);


            if (faceTimer >= 0) {
                faceTimer -= delta;
                if (faceTimer < 0) {
                    faceTarget();
                    faceTimer = (float) (Math.random() * 2);
                }
            }

            // Example: Math.random() = 0.5 gives 3 + 1.5 = 4.5 s until the next attack.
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
        // Runs for dead bosses too, after the living-only logic above.
        super.update(delta);

    }
}
