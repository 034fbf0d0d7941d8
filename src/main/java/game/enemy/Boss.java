/*
 * Boss runs a boss fight through a phase code: 100 is the intro, 101 is the battle, 102 places the
 * level flag once, and 103 does nothing more. In the intro, each expiry of phaseTimer shows the
 * next taunt, and when the taunts are used up the battle starts. During the battle, attackCooldown
 * periodically calls performAttack, which drops a pickup and, at lower health, spawns a minion.
 * attackTimer calls prepareAttack, which plays the attack frames and arms fireballTimer, whose
 * expiry fires a shot event. setTarget must be called before the battle, since several methods
 * read target.
 */
package game.enemy;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.FloatingHeart;
import game.entities.Hero;
import game.entities.LevelScreen;
import game.entities.MainGame;
import game.entities.PowerupTwo;
import game.entities.Projectile;
import game.entities.SilverStarCoin;

public class Boss extends Penguin
{
	private Hero target;
	/**
	 * Both count down in seconds: turnTimer spaces out the heading changes and fireballTimer is
	 * the delay from the attack animation to the shot.
	 */
	private float turnTimer, fireballTimer;
	private float aggroRangeX = 1280, aggroRangeY = 400, attackTimer = 0.3f;
	/**
	 * phaseTimer and attackCooldown are both reduced by dt each update and are reset to
	 * phaseDuration and attackInterval when they run out.
	 */
	private int phase = 100, phaseDuration = 400, phaseTimer = phaseDuration,
		attackInterval = 700, attackCooldown = attackInterval;
	private LevelScreen world;
	/**
	 * Shown one at a time in this order during phase 100; the update after the last one starts the
	 * battle.
	 */
	private String[] taunts = {"Evil Monster:I have waited long enough!", "Now, you face the harvester of souls!", "Beat or be beaten!", "This is the way of the Legion!"};
	private int tauntIndex = 0;
	private int[] deathFrames;
	private float maxHealth;


	public Boss(LevelScreen world)
	{
		setSize(64, 64);
		this.world = world;

		sprite = new FrameAnimation(MainGame.atlas.findRegion("boss3"), 230, 200);
		setAnimation(sprite);
		sprite.setFrameRate(12);
		sprite.addListener(new AnimationResetListener(this));

		walkFrames = new int[]{0, 0, 1, 1, 2, 2};
		stunFrames = new int[]{7, 7, 7, 7, 7, 7};
		attackFrames = new int[]{3, 3, 4, 4, 5, 5, 6, 6};
		hurtFrames = new int[]{6, 6, 7, 7, 7, 7, 7};
		idleFrames = new int[]{0, 0, 1, 1};
		deathFrames = new int[]{7, 7, 7, 7, 7};

		viewMargin = 0.75f;

		score = 9527;

		speed = 120;
		maxHealth = 1200;
		health = maxHealth;

		direction = -1;
		locked = true;

		setSolid(true);
		// Stays set through the intro and is cleared when phase 101 begins.
		ghost = true;
	}

	/**
	 * With the 64 by 64 size from the constructor, the boss skips the attack while the hero is
	 * within 128 on both axes.
	 */
	private void performAttack()
	{
		// if too close, can't attack
		if (Math.abs(target.getX() - getX()) < getWidth() * 2 && Math.abs(target.getY() - getY()) < getHeight() * 2)
			return;

		// choose the position of object
		float targetX;
		if (target.getScaleX() == 1)
			targetX = Math.max(200, target.getX() - 200);
		else
			targetX = Math.min(world.mapPixelWidth - 200, target.getX() + 200);

		// drops heart/powerup/silver star
		Collider boxCollider;
		// About 20 percent of attacks drop a heart, about 16 percent (20 percent of the remaining
		// 80) a powerup, and the other 64 percent a silver coin.
		if (Math.random() * 100.0 > 80.0)
		{
			FloatingHeart heart = new FloatingHeart();
			boxCollider = heart;
			boxCollider.setPosition(bounds.x + bounds.width / 2.0f,
					bounds.y + bounds.height / 2.0f);
			heart.respawn();
		}
		else if (Math.random() * 100.0 > 80.0)
		{
			PowerupTwo power = new PowerupTwo(30);
			boxCollider = power;
			// The drop is offset by half the gap between boss and hero; for example, a boss 100 to
			// the right of the hero puts the powerup 50 further right.
			boxCollider.setX(bounds.x + (bounds.width - boxCollider.getWidth()) / 2.0f
					+ (this.getX() - target.getX()) * 0.5f);
			boxCollider.setY(bounds.y + boxCollider.getHeight() / 2.0f
					+ (this.getY() - target.getY()) * 0.5f);
			power.setLocked(true);
		}
		else
		{
			SilverStarCoin coin = new SilverStarCoin(1);
			boxCollider = coin;
			boxCollider.setX(bounds.x + (bounds.width - boxCollider.getWidth()) / 2.0f
					+ (this.getX() - target.getX()) * 0.5f);
			boxCollider.setY(bounds.y + boxCollider.getHeight() / 2.0f
					+ (this.getY() - target.getY()) * 0.5f);
			coin.setLocked(true);
		}

		world.addToMainStage(boxCollider);

		// spawn enemies
		if (healthRatio() < 0.3f)
		{
			setState(3);

			FireballBoss fb = new FireballBoss();
			fb.setX(bounds.x + (bounds.width - fb.getWidth()) / 2.0f);
			fb.setY(bounds.y + fb.getHeight() / 2.0f);
			fb.setTarget(target);
			world.addToMainStage(fb);
			fb.setTarget(world.hero);
			MainGame.soundPlayer.play("boss3_attack");
			world.showBanner("Soldiers arise! Stand and fight! ");
		}
		else if (healthRatio() < 0.6f) {
			setState(3);

			if (Math.random() * 100.0 > 50.0)
			{
				FastSnake fastSnake = new FastSnake();
				fastSnake.setX(bounds.x + (bounds.width - fastSnake.getWidth()) / 2.0f);
				fastSnake.setY(bounds.y + fastSnake.getHeight() / 2.0f);
				world.addToMainStage(fastSnake);
				fastSnake.setTarget(world.hero);
			}
			else {
				Zombie zombie = new Zombie();
				zombie.setX(bounds.x + (bounds.width - zombie.getWidth()) / 2.0f);
				zombie.setY(bounds.y + zombie.getHeight() / 2.0f);
				zombie.setTarget(target);
				world.addToMainStage(zombie);
				zombie.setTarget(world.hero);
				MainGame.soundPlayer.play("boss1_attack");
				world.showBanner("Bring victory at last to this fallen knight!");
			}
		}
	}

	private void faceTarget()
	{
		// If it's above the player and not close, don't turn around
		if (target.getY() - getBoundsBottom() < aggroRangeY) {
			float dx = target.getX() - getX();
			// Turn toward the hero if it is within our tracking range
			if (target.getX() > getX() && dx < aggroRangeX && dx > 0) {
				movingRight = true;
			} else if (target.getX() < getX() && dx > -aggroRangeX && dx < 0) {
				movingRight = false;
			}
		}
	}

	private void prepareAttack()
	{
		setState(1001);
		// The shot comes 0.2 seconds after the attack animation starts, and the boss turns toward
		// the hero before it.
		fireballTimer = 0.2f;
		faceTarget();
	}

	private void throwFireball()
	{
		// Below 70% health a different shot event is emitted
		fire(healthRatio() < 0.7f ? new ScoreEvent(2001) : new ScoreEvent(1001));

		MainGame.soundPlayer.play("throw_fireball");
	}

	@Override
	protected void die()
	{
		fire(new ScoreEvent(1002));
		super.die();
		setVelocityY(-200);
	}

	/**
	 * For example, 360 health out of 1200 gives 0.3, which is below the 0.4 movement threshold but
	 * not below the 0.3 fireball-minion threshold.
	 */
	public float healthRatio()
	{
		return health / maxHealth;
	}

	@Override
	protected void setState(int newState)
	{
		// Repeated codes are ignored, and so is any request while a one-shot sequence holds
		// animLocked.
		if (this.animState == newState)
			return;
		if (animLocked)
			return;
		super.setState(newState);

		this.animState = newState;

		if (this.animState == 1001)
		{
			sprite.setFrameIndices(attackFrames, false);
			animLocked = true;
		}
	}

	/**
	 * Codes 3 (stun), 4 (attack), 5 (hurt) and 1002 (death) play once and set animLocked; 1 (walk)
	 * and 7 (idle) loop; 2 shows frame 0; any other code restores the previous state. force clears
	 * the lock instead of giving up.
	 */
	@Override
	protected void setState(int newState, boolean force)
	{
		if (this.animState == newState) return;

		if (animLocked)
		{
			if(force) animLocked = false;
			else return;
		}
		int oldState = this.animState;
		this.animState = newState;
		FrameAnimation anim;
		int[] frames;

		switch (this.animState)
		{
		case 1:
			anim = this.sprite;
			frames = walkFrames;
			break;
		case 2:
			sprite.setFrame(0);
			return;
		case 4:
			sprite.setFrameIndices(attackFrames, false);
			animLocked = true;
			return;
		case 3:
			sprite.setFrameIndices(stunFrames, false);
			animLocked = true;
			return;
		case 5:
			sprite.setFrameIndices(hurtFrames, false);
			animLocked = true;
			return;
		case 7:
			anim = this.sprite;
			frames = idleFrames;
			break;
		case 1002:
			sprite.setFrameIndices(deathFrames, false);
			animLocked = true;
			return;
		default:
			this.animState = oldState;
			return;
		}
		// The second argument is true only for the walk and idle sequences reached through break;
		// the one-shot cases return earlier.
		anim.setFrameIndices(frames, true);
	}

	@Override
	public void takeDamage(Projectile source)
	{
		super.takeDamage(source); // subtract health from target
		MainGame.soundPlayer.play("throw_fireball");
	}

	@Override
	public void onContactStart(Hero h)
	{
		// Touching the hero postpones the next prepareAttack by a random 3 to 6 seconds.
		attackTimer = (float)(Math.random() * 3.0f + 3.0f);
		super.onContactStart(h);
	}

	@Override
	public void onContactDamage(Hero h, float damage)
	{
		if (health <= 0)
		{
			die();
			setVelocityY(-200f);
		}
		super.onContactDamage(h, damage);
	}

	public void setTarget(Hero p)
	{
		target = p;
	}

	@Override
	public void update(float dt)
	{
		// The boss bar follows health, e.g. 600/1200 gives 0.5.
		world.setBossBarProgress(health / maxHealth);
		world.setBossHudVisible(true);

		// Control the boss battle states
		switch (phase)
		{
			case 100:
				// Wait a while, showing the idle animation
				setState(7);
				// After four taunts, the next expiry moves to phase 101, clears ghost and swaps
				// the boss background.
				if (phaseTimer > 0)
					phaseTimer -= dt;
				else {
					phaseTimer = phaseDuration;
					// After the timer is up, display some text
					if (tauntIndex < taunts.length) {
						world.showBanner(taunts[tauntIndex]);
						tauntIndex++;
						// After the first taunt tauntIndex is 1, so breathe_fire plays; the second
						// taunt makes it 2 and plays boss3_attack.
						if (tauntIndex % 2 == 0)
							MainGame.soundPlayer.play("boss3_attack");
						else
							MainGame.soundPlayer.play("breathe_fire");
					} else {
						phase = 101;
						ghost = false;
						MainGame.soundPlayer.play("ready");
						world.setBossBackground(1);
					}
				}
				break;
			// Main battle time
			case 101:
				if (!dead) {
					if (attackCooldown > 0) {
						attackCooldown -= dt;
					} else {
						attackCooldown = attackInterval;
						performAttack();
					}

					// Do approximate AI
					if (healthRatio() < 0.4f) {
						if (movingRight)
						{
							setDirection(direction);
							setVelocityX(speed);
						} else
						{
							setDirection(-direction);
							setVelocityX(-speed);
						}
						setVelocityY((getY() < target.getY()) ? speed : -speed);
					}

					// Approximate boss track player
					if (turnTimer >= 0)
					{
						turnTimer -= dt;
						if (turnTimer < 0)
						{
							faceTarget();
							// The boss will waffle back and forth a bit
							turnTimer = (float) (Math.random() * 2.0);
						}
					}

					// Boss preparing to fire projectiles
					if (attackTimer >= 0)
					{
						attackTimer -= dt;
						if (attackTimer < 0)
						{
							prepareAttack();
							// Below 20 percent health the next attack comes after 2 to 5 seconds
							// instead of 3 to 6.
							attackTimer = healthRatio() < 0.2f ? (float) (Math.random() * 3.0 + 2.0) : (float) (Math.random() * 3.0 + 3.0);
						}
					}

					// Boss time to actually fire projectiles
					if (fireballTimer > 0)
					{
						fireballTimer -= dt;
						if (fireballTimer <= 0)
							throwFireball();
					}
				}
				else
				{
					// The death frames are set directly with the lock set, so the usual setState
					// checks do not apply, and the next update moves on to placing the flag.
					sprite.setFrameIndices(deathFrames, false);
					animLocked = true;
					phase = 102;
					MainGame.soundPlayer.play("boss1_dead");
				}
				break;
			case 102:
				// The flag goes at the boss's final position, and phase 103 falls to default, so
				// only the HUD and super.update run after this.
				world.placeFlag(getX(), getY());
				phase = 103;
				break;
			default:
				break;
		}

		super.update(dt);
	}
}
