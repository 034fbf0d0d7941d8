/*
 * Drives a boss that stays unlocked until its health ratio drops to 0.95 or below, then chases the
 * hero on both axes every frame. update counts down random re-facing and attacks that play locked
 * attack frames and schedule a fireball 0.2 s later. It also counts down a hit cooldown shared by
 * projectile and contact damage, and a 3 s shield bar. BigBossListener clears animLocked when the
 * attack frames finish. Both target and shield must be set before updates or hits arrive.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.HealthBar;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class BigBoss extends Penguin {
    private float fireballTimer;
    /**
     * The first attack comes 0.3 s after spawning; each later one is drawn from 3–6 s.
     */
    private float attackTimer = 0.3f;
    private float faceTimer;
    private float chaseRange = 20 * 32;
    /**
     * faceTarget reacts only when target y minus own y is below 200; any negative offset also
     * passes.
     */
    private float triggerRange = 200;
    private float maxHealth;
    private float shieldTimer;
    /**
     * Set to 0.5 s by a projectile hit or to 1 s by contact with an unshielded hero; both paths
     * check it.
     */
    private float hitCooldown;


    private Hero target;
    private HealthBar shield;

    public BigBoss() {
        setSize(100, 100);
        sprite = new FrameAnimation(MainGame.atlas.findRegion("boss30"), 72, 72);
        setAnimation(sprite);
        sprite.setFrameRate(12);
        sprite.addListener(new BigBossListener(this));
        walkFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
        stunFrames = new int[]{1, 1};
        attackFrames = new int[]{3, 3};
        hurtFrames = new int[]{0, 0, 2, 2};
        deathFrame = 2;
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
        shield.setPercent(healthRatio());
        shieldTimer  = 3f;
        shield.setVisible(true);
    }

    private void startAttack() {
        setState(1001);
        // Fireball event 1001 follows 0.2 s later through update, whether or not the attack
        // animation actually started.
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
        return health / maxHealth;
    }

    @Override
    protected void setState(int state) {
        // These early returns keep a running attack animation from being replaced;
        // BigBossListener.onComplete reopens changes.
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
        // Initialised with the current ratio, normally 1.0, and hidden until the first hit.
        this.shield.setPercent(healthRatio());
        this.shield.setVisible(false);
    }




    @Override
    public void takeDamage(Projectile projectile) {
        if(hitCooldown <= 0) {
            // At most one projectile hit counts per 0.5 s; other hits only fire event 1004.
            hitCooldown = 0.5f;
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
                hitCooldown = 1f;
            }
        }
        // Shown on every contact, even while the cooldown blocks damage.
        activateShield();
    }

    public void setTarget(Hero hero) {
        this.target = hero;
    }

    @Override
    public void update(float delta) {
        if (!dead) {

            // 0.95 of 375 is 356.25, so losing 18.75 health or more starts the chase.
            if(healthRatio() > 0.95) {
                locked = false;
            } else {
                locked = true;
                if (movingRight) {
                    setDirection(direction);
                    setVelocityX(speed);
                } else {
                    setDirection(-direction);
                    setVelocityX(-speed);
                }

                setVelocityY(getY() < target.getY() ? speed : -speed);
            }


            // faceTimer starts at 0, so the first frame re-faces immediately, then again after
            // every random 0–2 s.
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
        // Called for dead bosses too; only the timers and steering above are skipped.
        super.update(delta);

    }


}
