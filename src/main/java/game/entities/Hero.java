/*
 * Drives the player character. updateInput turns held keys into acceleration, shots and jumps, and
 * picks an animation state. update runs the Collider step, then counts down the invulnerability,
 * star-shield and hurt timers. Every animation change goes through setAnimation, which a hurt
 * timer, the attack lock or death can block; the listeners clear that lock when the animation
 * reports completion. Damage arrives through takeHit and hitByBoss, which either knock the hero
 * back into a hurt state or call die, which fires ScoreEvent(1). The owning LevelScreen supplies
 * the flip flags, bullets, weapon level and stage effects.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.enemy.Chaser;
import game.enemy.Enemy;
import game.enemy.FireBreath;

import java.util.Random;

public class Hero extends Collider {
    private FrameAnimation sprite;
    private LevelScreen level;
    private float moveSpeed;
    /**
     * Current state code. It starts at -1, so the constructor's first request for state 0 is not
     * rejected as a repeat.
     */
    private int animState;
    private int[] idleFrames;
    private int[] runFrames;
    private int[] groundAttackFrames;
    private int[] airAttackFrames;
    private int[] jumpFrames;
    private int[] fallFrames;
    /**
     * Seconds left in the hurt state. While it is above zero it blocks every animation change,
     * skips movement and shooting in updateInput, holds airDrag at 0 and makes isInvincible true.
     * takeHit sets it to 3 and hitByBoss to 2.
     */
    private float hurtTimer;
    /**
     * Set by finish. After that updateInput returns at once, and update drives the hero forward
     * whenever it is not active.
     */
    private boolean finished;
    private boolean doubleJumpEnabled;
    /**
     * Cleared after a double-mode jump and restored only when the jump key is up, so each press
     * gives one jump. jumpCount caps that mode at two and resets on every grounded updateInput
     * call.
     */
    private boolean canDoubleJump;
    private int jumpCount;
    private boolean jumpHeld;
    private boolean leftHeld;
    private boolean rightHeld;
    private boolean fireHeld;
    private boolean dead;
    /**
     * Shield seconds left. hasShield is true while it is above zero, and takeHit deals no damage
     * then.
     */
    private float starTimer;
    private Image starEffect;
    /**
     * Alpha of the star effect moves at 5 per second between 0 and 1 and turns at each end, so one
     * full pulse takes 0.4 s.
     */
    private float starAlpha;
    private boolean starAlphaRising;
    /**
     * Type 2 uses the "hero2" region and the "callattack" shot sound; any other value uses "hero"
     * and the weapon-level sounds.
     */
    private int heroType;
    /**
     * Package-visible so the listener classes can clear it on completion.
     */
    boolean animLocked;
    private float health;
    private float maxHealth;
    private float scale;
    private float starDuration;
    /**
     * Starts false, so a fire key already held at the first updateInput call does not shoot until
     * it has been released once.
     */
    private boolean fireReleased;
    /**
     * Set while jump is held. The next grounded bump that is not a head hit spawns landing smoke,
     * plays a sound and clears it.
     */
    private boolean wasJumping;
    /**
     * After damage from takeHit, further takeHit calls deal none for 0.5 s; hitByBoss does not
     * read it.
     */
    private float invulnerableTimer;
    /**
     * When non-null, updateInput allows a normal jump even while isActive is true.
     */
    private FloatingPlatform platform;

    public Hero(final LevelScreen level) {
        this.heroType = 1;
        this.moveSpeed = 100.0f;
        this.animState = -1;
        this.maxHealth = 30.0f;
        this.health = this.maxHealth;
        this.scale = 1.0f;
        this.starDuration = 20.0f;
        this.starAlpha = 1.0f;
        this.starAlphaRising = false;
        this.wasJumping = false;
        this.idleFrames = new int[] { 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 14, 14, 14, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 14, 14, 16, 16, 16, 16, 16, 16, 16, 16, 16, 14, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17 };
        this.runFrames = new int[] { 8, 9, 10, 11, 12, 13, 14, 15 };
        this.groundAttackFrames = new int[] { 4, 4, 4, 5, 5, 5, 16, 16, 16, 16, 16 };
        this.airAttackFrames = new int[] { 3, 3, 3 };
        this.jumpFrames = new int[] { 0, 1, 2, 3, 3, 3, 3, 3, 3 };
        this.fallFrames = new int[] { 3, 3, 18, 18, 18, 18 };
        this.doubleJumpEnabled = false;
        this.canDoubleJump = true;
        this.jumpCount = 0;
        this.jumpHeld = false;
        this.leftHeld = false;
        this.rightHeld = false;
        this.fireHeld = false;
        this.invulnerableTimer = 0.0f;
        this.level = level;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("hero"), 100, 100);
        this.setSize(64.0f, 77.0f);
        this.setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.addListener(new HeroIdleListener(this));
        this.starEffect = new Image(MainGame.atlas.findRegion("hero_star"));
        this.bounciness = 0.0f;
        // bump resets this to 200, and setMaxVelocity overwrites it.
        this.maxSlideX = 200.0f;
        // This succeeds because animState starts at -1; it sets the looping idle sequence and may
        // play an ambient sound.
        this.setAnimationIfAllowed(0);
    }

    // States: 0 standing, 1 moving, 2 rising, 3 falling, 4 hurt, 5 attack, 6 dead
    private void setAnimation(final int state, final boolean force) {
        // Checks run in order: repeat, hurt, lock, death. A repeat or a running hurt timer rejects
        // even forced calls. So takeHit's forced state 4 works only because it sets hurtTimer
        // after this call.
        if (this.animState == state) {
            return;
        }
        if (this.hurtTimer > 0.0f) {
            return;
        }
        if (this.animLocked && !force) {
            return;
        }
        // Cleared before the dead check, so a call on a dead hero still drops the lock and then
        // returns.
        this.animLocked = false;
        if (this.dead) {
            return;
        }
        this.playJungleSound();
        this.animState = state;
        switch (this.animState) {
            case 3: {
                this.sprite.setFrameIndices(this.fallFrames, false);
                break;
            }
            case 2: {
                this.sprite.setFrameIndices(this.jumpFrames, false);
                break;
            }
            case 6: {
                MainGame.soundPlayer.play("gameover2");
                this.sprite.setFrame(6);
                break;
            }
            case 4: {
                this.sprite.setFrame(7);
                break;
            }
            case 0: {
                this.sprite.setFrameIndices(this.idleFrames, true);
                break;
            }
            case 1: {
                this.sprite.setFrameIndices(this.runFrames, true);
                break;
            }
            case 5: {
                // The same isActive test that makes updateInput choose rising or falling picks the
                // air sequence here; otherwise the ground sequence.
                if (this.isActive()) {
                    this.sprite.setFrameIndices(this.airAttackFrames, false);
                }
                else {
                    this.sprite.setFrameIndices(this.groundAttackFrames, false);
                }
                // Unforced changes such as running or idle are refused until a listener's
                // onComplete clears the flag, so the attack sequence plays out.
                this.animLocked = true;
                break;
            }
        }
    }

    private void setAnimationIfAllowed(final int state) {
        this.setAnimation(state, false);
    }

    private void playMonkeySound(final int state) {
        // monkey5 is only reachable through the idle path below.
        final String[] sounds = { "monkey1", "monkey2", "monkey3", "monkey4", "monkey6" };
        final String[] idleSounds = { "monkey1", "monkey5" };
        final Random random = new Random();
        if (state == 0) {
            // For state 0, the chance is 0.3% per call (random * 1000 > 997). A hit plays a sound
            // and sets facing to ±1 at random. Any other state plays a sound half the time.
            if (Math.random() * 1000.0 > 997.0) {
                MainGame.soundPlayer.play(idleSounds[random.nextInt(idleSounds.length)]);
                float facing;
                if (Math.random() * 100.0 > 50.0) {
                    facing = 1;
                }
                else {
                    facing = -1;
                }
                this.setDirection(facing);
            }
        }
        else if (Math.random() * 100.0 > 50.0) {
            MainGame.soundPlayer.play(sounds[random.nextInt(sounds.length)]);
        }
    }

    private void die() {
        this.accel.x = 0.0f;
        this.airDrag = 0.1f;
        // Death ends the hurt state, whose timer would otherwise block the death state.
        this.hurtTimer = 0.0f;
        // Called before dead is set, since setAnimation returns early once dead is true.
        this.setAnimation(6, true);
        this.dead = true;
        this.ghost = true;
        this.fire(new ScoreEvent(1));
    }

    private void shoot() {
        // A zero from level.getBulletCount() cancels the shot before any bullet, animation or sound.
        if (this.level.getBulletCount() == 0) {
            return;
        }
        // Passes true only when scaleX is exactly 1; any other scaleX passes false.
        this.level.fireProjectile(this.getScaleX() == 1.0f);
        this.setAnimationIfAllowed(5);
        if (this.heroType == 2) {
            MainGame.soundPlayer.play("callattack");
            return;
        }
        String sound = null;
        // Weapon levels other than 1, 2 or 3 return here after the shot and animation, with no
        // sound.
        switch (this.level.getWeaponLevel()) {
            default: {
                return;
            }
            case 1: {
                sound = "bullet";
                break;
            }
            case 2: {
                sound = "wind";
                break;
            }
            case 3: {
                sound = "throw_fireball";
                break;
            }
        }
        MainGame.soundPlayer.play(sound);
    }

    private void jump() {
        float velocityY;
        // A jump with jumpCount 0 gets 650 and any later one gets 500. It is negated under flipped
        // gravity. Each jump also plays sounds and spawns a JumpExpo at the hero's position.
        if (this.jumpCount == 0) {
            velocityY = 650.0f;
        }
        else {
            velocityY = 500.0f;
        }
        this.setVelocityY(level.gravityFlipped ? -velocityY : velocityY);
        this.jumpCount++;
        this.playMonkeySound(3);
        MainGame.soundPlayer.play("jump");
        final JumpExpo jumpExpo = new JumpExpo();
        this.level.addToMainStage(jumpExpo);
        jumpExpo.setPosition(this.getX(), this.getY());
        jumpExpo.play();
    }

    private void playJungleSound() {
        final int zone = this.level.levelNumber;
        // Levels 46 through 58 get no ambient sound.
        if (zone > 45 && zone < 59) {
            return;
        }
        final String[] sounds = { "jungle1", "jungle2", "jungle3", "jungle4", "bird1", "bird2", "bird3" };
        // roll runs from 0 to 499. Values 451 to 499 play, about 10% of calls. roll % 7 picks the
        // sound: 460 gives index 5, "bird2".
        final int roll = (int)(Math.random() * 500.0);
        if (roll > 450) {
            MainGame.soundPlayer.play(sounds[roll % sounds.length]);
        }
    }

    public void onPitFall() {
        // A second call while dead does nothing. die leaves velocity alone, so vertical speed is
        // zeroed afterwards.
        if (this.dead) {
            return;
        }
        this.die();
        this.setVelocityY(0.0f);
    }

    public void finish() {
        this.finished = true;
    }

    public float getScale() {
        return this.scale;
    }

    public float getHealth() {
        return this.health;
    }

    public float getHealthPercent() {
        // With maxHealth 30 and health 12 this gives 0.4. takeHit can push health below zero,
        // which gives a negative ratio.
        return this.health / this.maxHealth;
    }

    public int getHeroType() {
        return this.heroType;
    }

    public void activateShield() {
        // Restarts at 20 s even if a shield is running. The star image becomes the shadow, and the
        // music swaps from "level" to "star" until update sees the timer run out.
        this.starTimer = this.starDuration;
        this.setShadow(this.starEffect);
        MainGame.soundPlayer.stop("level");
        MainGame.soundPlayer.loop("star");
    }

    public boolean isDead() {
        return this.dead;
    }

    public boolean isInvincible() {
        // Reports only the hurt timer; the star shield is reported by hasShield.
        return this.hurtTimer > 0.0f;
    }

    public void setHeroType(final int heroType) {
        final JumpExpo jumpExpo = new JumpExpo();
        this.level.addToMainStage(jumpExpo);
        jumpExpo.setPosition(this.getX(), this.getY());
        jumpExpo.play();
        this.heroType = heroType;
        if (this.sprite != null) {
            // Listeners on the old sprite are cleared before it is dropped, so they no longer
            // reach this hero.
            this.sprite.clearListeners();
            this.sprite = null;
        }
        if (this.heroType == 2) {
            this.sprite = new FrameAnimation(MainGame.atlas.findRegion("hero2"), 100, 100);
        }
        else {
            this.sprite = new FrameAnimation(MainGame.atlas.findRegion("hero"), 100, 100);
        }
        // Applies the rising sequence to the new sprite before Collider's setAnimation attaches
        // it. If animState is already 2, or the hero is hurt or dead, this returns early and the
        // new sprite gets no sequence here.
        this.setAnimation(2, true);
        this.setSize(64.0f, 77.0f);
        this.setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        // The new sprite gets HeroRespawnListener in place of HeroIdleListener, and it clears
        // animLocked on completion the same way.
        this.sprite.addListener(new HeroRespawnListener(this));
    }

    @Override
    public void bump(final Collider collider) {
        super.bump(collider);
        // Every bump restores 200, undoing any value from setMaxVelocity.
        this.maxSlideX = 200.0f;
        // A vertical speed of zero after super.bump is the test for a stopping contact.
        if (this.velocity.y == 0.0f) {
            if (this.level.gravityFlipped) {
                this.setSolid(false);
            }
            // If the hero's top minus 2 is below the collider's bottom, the contact came from
            // beneath. A BrickBlock then goes to onHitEffect and a QuestionBlock to
            // collectMysteryBox. Any other contact counts as a landing, with smoke and sound only
            // after a jump.
            if (this.getTop() - 2.0f < collider.getBoundsBottom()) {
                if (collider instanceof BrickBlock) {
                    this.level.onHitEffect((BrickBlock)collider);
                }
                else if (collider instanceof QuestionBlock) {
                    this.level.collectMysteryBox((QuestionBlock)collider);
                }
            }
            else if (this.wasJumping) {
                final SmokeActor smokeActor = new SmokeActor();
                this.level.addToMainStage(smokeActor);
                smokeActor.setPosition(this.getX(), this.getBoundsBottom());
                smokeActor.play();
                this.wasJumping = false;
                MainGame.soundPlayer.play("landon2");
            }
        }
        if (this.hurtTimer > 0.0f) {
            // Any bump while hurt cuts the timer to 0.01, so an update with delta of at least 0.01
            // ends it and restores airDrag.
            this.hurtTimer = 0.01f;
        }
    }

    public void takeHit(final Enemy enemy) {
        // A Chaser that is ready but not charging returns before any effect, including knockback.
        if (enemy instanceof Chaser) {
            final Chaser chaser = (Chaser)enemy;
            if (!chaser.isCharging() && chaser.isReady()) {
                return;
            }
        }
        // Damage needs no shield and an expired invulnerable timer. The code below runs either
        // way, so a shielded hero still gets the hurt state and knockback.
        if (!this.hasShield() && this.invulnerableTimer <= 0.0f) {
            this.health -= enemy.getDamage();
            MainGame.soundPlayer.play("hit2");
            this.invulnerableTimer = 0.5f;
        }
        if (this.health <= 0.0f) {
            // Faces the direction of travel before dying; at exactly zero horizontal speed the
            // facing is left as is.
            if (this.velocity.x > 0.0f) {
                this.setDirection(1.0f);
            }
            else if (this.velocity.x < 0.0f) {
                this.setDirection(-1.0f);
            }
            this.die();
        }
        else {
            this.setAnimation(4, true);
            this.hurtTimer = 3.0f;
            float velocityX;
            // Pushes 260 toward the positive side when this.getX() exceeds the enemy's, otherwise
            // toward the negative side.
            if (this.getX() > enemy.getX()) {
                velocityX = 260.0f;
            }
            else {
                velocityX = -260.0f;
            }
            this.setVelocityX(velocityX);
            if (enemy instanceof FireBreath) {
                ((FireBreath)enemy).finishBreath();
            }
        }
        // Runs on both branches, so a killing hit also gives the body an upward 200.
        this.setVelocityY(200.0f);
    }

    public void hitByBoss(final Fireball fireball) {
        // Unlike takeHit, there is no star or invulnerability check.
        this.health -= fireball.getDamage();
        if (this.health <= 0.0f) {
            if (this.velocity.x > 0.0f) {
                this.setDirection(1.0f);
            }
            else if (this.velocity.x < 0.0f) {
                this.setDirection(-1.0f);
            }
            this.die();
        }
        else {
            this.setAnimation(4, true);
            // Hurt lasts 2 s here against 3 in takeHit, and knockback is away from the fireball's
            // x.
            this.hurtTimer = 2.0f;
            float velocityX;
            if (this.getX() > fireball.getX()) {
                velocityX = 260.0f;
            }
            else {
                velocityX = -260.0f;
            }
            this.setVelocityX(velocityX);
        }
        this.setVelocityY(200.0f);
    }

    public void bounceOff(final Enemy enemy) {
        // Sets an upward 300, more than the 200 of a hit, then calls setSolid(false).
        this.setVelocityY(300.0f);
        this.setSolid(false);
    }

    public void updateInput(final boolean leftHeld, final boolean rightHeld, final boolean jumpHeld, final boolean fireHeld) {
        if (this.dead || this.finished) {
            return;
        }
        // Stores the key flags. Each call then starts from zero acceleration and friction 0.5, and
        // a held direction replaces both.
        this.fireHeld = fireHeld;
        this.jumpHeld = jumpHeld;
        this.leftHeld = leftHeld;
        this.rightHeld = rightHeld;
        this.accel.x = 0.0f;
        this.groundFriction = 0.5f;
        final boolean active = this.isActive();
        // While hurt, movement and shooting are skipped, but the jump handling below still runs.
        if (this.hurtTimer <= 0.0f) {
            // horizontalFlipped swaps the signs of the two keys. If both keys are held, right is
            // handled last and its acceleration wins.
            if (leftHeld) {
                if (this.level.horizontalFlipped) {
                    this.accel.x = this.moveSpeed;
                }
                else {
                    this.accel.x = -this.moveSpeed;
                }
                this.groundFriction = 0.0f;
                if (!active) {
                    this.setAnimationIfAllowed(1);
                }
            }
            if (rightHeld) {
                if (this.level.horizontalFlipped) {
                    this.accel.x = -this.moveSpeed;
                }
                else {
                    this.accel.x = this.moveSpeed;
                }
                this.groundFriction = 0.0f;
                if (!active) {
                    this.setAnimationIfAllowed(1);
                }
            }
            // fireReleased is set only while fire is up, so holding fire shoots once per press.
            if (fireHeld && this.fireReleased) {
                this.shoot();
                this.fireReleased = false;
            }
        }
        if (!fireHeld) {
            this.fireReleased = true;
        }
        // In the air the state follows the sign of velocity.y. On the ground with no direction
        // held, the idle state is set and an idle cry may play. jumpCount resets on every grounded
        // call.
        if (active) {
            if (this.velocity.y < 0.0f) {
                this.setAnimationIfAllowed(3);
            }
            else {
                this.setAnimationIfAllowed(2);
            }
        }
        else {
            if (!rightHeld && !leftHeld) {
                this.setAnimationIfAllowed(0);
                this.playMonkeySound(0);
            }
            this.jumpCount = 0;
        }
        // Double mode does not check the ground. A first press jumps at 650 (count 1), a release
        // restores canDoubleJump, a second press jumps at 500 (count 2), and a third is refused.
        // Walking off a ledge with count 0 allows both jumps in the air. Otherwise jump runs on
        // every call while the key is held and the hero is grounded or on a platform.
        if (jumpHeld) {
            this.wasJumping = true;
            if (this.doubleJumpEnabled && this.canDoubleJump) {
                if (this.jumpCount < 2) {
                    this.jump();
                    this.canDoubleJump = false;
                }
            }
            else if (!this.isActive() || this.platform != null) {
                this.jump();
            }
        }
        else {
            this.canDoubleJump = true;
        }
        // Facing follows the sign of velocity.x, not the keys, and stays unchanged at zero speed.
        if (this.velocity.x > 0.0f) {
            this.setDirection(1.0f);
        }
        else if (this.velocity.x < 0.0f) {
            this.setDirection(-1.0f);
        }
        // Flips the sprite vertically while gravity is flipped and restores it otherwise.
        if (this.level.gravityFlipped) {
            this.setScaleY(-1.0f);
        }
        else {
            this.setScaleY(1.0f);
        }
    }

    public boolean hasShield() {
        return this.starTimer > 0.0f;
    }

    public void stopMoving() {
        this.accel.x = 0.0f;
    }

    public void setDoubleJumpEnabled(final boolean doubleJumpEnabled) {
        this.doubleJumpEnabled = doubleJumpEnabled;
    }

    @Override
    public void update(final float delta) {
        // Physics runs first, then the timers count down by delta.
        super.update(delta);
        if (this.invulnerableTimer > 0.0f) {
            this.invulnerableTimer -= delta;
        }
        // After finish, the hero walks forward at moveSpeed in the running state whenever isActive
        // is false.
        if (this.finished && !this.isActive()) {
            this.accel.x = this.moveSpeed;
            this.setAnimationIfAllowed(1);
        }
        if (this.starTimer > 0.0f) {
            this.starTimer -= delta;
            // The label shows whole seconds, truncated: 3.7 shows 3.
            this.level.powerShieldLabel.setSeconds((int)this.starTimer);
            this.level.powerShieldLabel.setVisible(true);
            if (this.starAlphaRising) {
                this.starAlpha += 5.0f * delta;
                if (this.starAlpha > 1.0f) {
                    this.starAlpha = 1.0f;
                    this.starAlphaRising = false;
                }
            }
            else {
                this.starAlpha -= 5.0f * delta;
                if (this.starAlpha < 0.0f) {
                    this.starAlpha = 0.0f;
                    this.starAlphaRising = true;
                }
            }
            this.starEffect.setColor(1.0f, 1.0f, 1.0f, this.starAlpha);
            // On the step that ends the shield, the shadow is removed and the music swaps back to
            // "level".
            if (this.starTimer <= 0.0f) {
                this.setShadow(null);
                MainGame.soundPlayer.loop("level");
                MainGame.soundPlayer.stop("star");
            }
        }
        else {
            this.level.powerShieldLabel.setVisible(false);
        }
        if (this.hurtTimer > 0.0f) {
            this.hurtTimer -= delta;
            // airDrag is held at 0 for the whole hurt time and set back to 0.1 on the step that
            // ends it.
            this.airDrag = 0.0f;
            if (this.hurtTimer <= 0.0f) {
                this.airDrag = 0.1f;
            }
        }
    }

    public void setMaxVelocity(final float maxSlideX) {
        this.maxSlideX = maxSlideX;
    }

    public void setHealth(final float health) {
        // Clamps into 0..maxHealth: with 30 as the maximum, 45 becomes 30 and -5 becomes 0.
        // Reaching 0 here does not call die.
        this.health = Math.max(0.0f, Math.min(this.maxHealth, health));
    }
}
