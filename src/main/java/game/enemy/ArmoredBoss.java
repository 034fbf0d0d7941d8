/*
 * Runs a two-phase enemy each frame. While health is above three quarters of 375, it stays
 * unlocked and requests state 1. Once health falls to that level or below, it chases the hero on
 * both axes. Countdowns in update re-face it at random, start attacks that lock the attack frames
 * and schedule a fireball 0.2 s later, and time the hit cooldown and the 3 s shield bar. setTarget
 * and setShield must run before the first update or hit, because both fields are read without
 * checks.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.HealthBar;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class ArmoredBoss extends Penguin {

    private float fireballTimer;
    private float attackTimer = 0.3f;
    /**
     * Starts at 0, so the first update calls faceTarget at once; after that it is reloaded to a
     * random 0–2 s.
     */
    private float faceTimer;
    private float chaseRange = 20 * 32;
    private float triggerRange = 200;
    private float maxHealth;
    private float shieldTimer;
    /**
     * Shared by takeDamage and onContactDamage, so a 2 s contact cooldown also blocks projectile
     * damage for that time.
     */
    private float hitCooldown;

    private Hero target;
    private HealthBar shield;

    public ArmoredBoss() {
        setSize(100, 100);
        sprite = new FrameAnimation(MainGame.atlas.findRegion("boss1"), 150, 150);
        setAnimation(sprite);
        sprite.setFrameRate(12);
        sprite.addListener(new ArmoredBossListener(this));
        walkFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
        stunFrames = new int[]{15, 16, 17, 18};
        attackFrames = new int[]{10, 11, 12, 13, 14};
        hurtFrames = new int[]{5, 6, 7, 8};
        idleFrames = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 15, 15, 15, 15, 15, 16, 16, 10, 16, 15, 15};
        deathFrame = 8;
        viewMargin = 0.75f;
        score = 1000;
        speed = 90;
        maxHealth = 375;
        health = maxHealth;
        direction = -1;
        locked = true;
    }

    /**
     * Changes movingRight only when dx is nonzero and within ±chaseRange (20 * 32 = 640).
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

    private void activateShield() {
        // The bar shows the health ratio, for example 300 / 375 = 0.8, until update counts
        // shieldTimer down to zero.
        shield.setPercent(healthRatio());
        shieldTimer  = 3f;
        shield.setVisible(true);
    }

    private void startAttack() {
        setState(1001);
        // Armed even if setState returned early because an animation is locked, so the fireball
        // event still follows.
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
    }

    public float healthRatio() {
        // Example: 280 / 375 ≈ 0.747, which is at or below 0.75 and switches update into the chase
        // phase.
        return health / maxHealth;
    }

    @Override
    protected void setState(int state) {
        // A repeated state is ignored, and a locked attack animation blocks every change until the
        // listener's onComplete clears animLocked.
        if (animState == state) return;
        if (animLocked) return;

        super.setState(state);
        animState = state;

        if (animState == 1001) {
            sprite.setFrameIndices(attackFrames, false);
            animLocked = true;
        }
    }

    public void setShield(HealthBar shield) {
        this.shield = shield;
        this.shield.setPercent(healthRatio());
        this.shield.setVisible(false);
    }




    @Override
    public void takeDamage(Projectile projectile) {
        // Damage lands at most once per 0.25 s; hits inside that window only fire event 1004.
        if(hitCooldown <= 0) {
            hitCooldown = 0.25f;
            super.takeDamage(projectile);
            activateShield();
            fire(new ScoreEvent(1003));
            MainGame.soundPlayer.play("throw_fireball");
        } else {
            fire(new ScoreEvent(1004));
        }

    }


    @Override
    public void onContactStart(Hero hero) {
        attackTimer = (float) (3 + Math.random() * 3);
        super.onContactStart(hero);
    }

    @Override
    public void onContactDamage(Hero hero, float damage) {
        if(hitCooldown <= 0) {
            if(!hero.hasShield()) {
                super.onContactDamage(hero, damage);
                hitCooldown = 2f;
            }
        }
        // Runs even on cooldown or against a shielded hero, which refreshes the bar's 3 s display.
        activateShield();
    }

    public void setTarget(Hero hero) {
        this.target = hero;
    }

    @Override
    public void update(float delta) {
        if (!dead) {

            if(healthRatio() > 0.75) {
                locked = false;
                setState(1);
            } else {
                // Nothing sets solid back to false once this phase has started.
                setSolid(true);
                locked = true;
                if (movingRight) {
                    setDirection(direction);
                    setVelocityX(speed);
                } else {
                    setDirection(-direction);
                    setVelocityX(-speed);
                }

                // Moves toward the target's y at speed 90, with negative velocity when both y
                // values are equal.
                setVelocityY(getY() < target.getY() ? speed : -speed);
            }


            if (faceTimer >= 0) {
                faceTimer -= delta;
                if (faceTimer < 0) {
                    faceTarget();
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
                // Fires once per attack, since the timer is now non-positive and is counted again
                // only after startAttack rearms it.
                if (fireballTimer <= 0f) {
                    throwFireball();
                }
            }
            if (hitCooldown > 0) {
                hitCooldown -= delta;
            }
            if (shieldTimer > 0) {
                shieldTimer -= delta;
                if (shieldTimer <= 0f) {
                    shield.setVisible(false);
                }
            }
        }
        super.update(delta);

    }


}
