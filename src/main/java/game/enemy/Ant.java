/*
 * Ant is a ground enemy with one sprite sheet, and numeric states passed to setState choose its
 * frame sequences. States 3, 4 and 5 play once and set animating, which blocks later state changes
 * that do not bypass it until AntAnimationListener.onComplete clears the flag. Each update walks
 * the ant left or right according to facingRight once its cooldown has run out. A shot that leaves
 * it alive sets a cooldown, plays the hurt frames and turns it toward the shooter.
 */
package game.enemy;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class Ant extends Enemy
{
	protected FrameAnimation sprite;
	protected float speed = 100;
	
	// Animation status and frame animations
	protected int state = -1;
	/**
	 * Sign multiplier for setDirection: facing right passes +direction and facing left passes
	 * -direction.
	 */
	protected int direction = 1;
	/**
	 * These are indices into the sprite sheet, and a repeated entry holds a frame, so walking
	 * shows frame 0 for two ticks and then frame 1 for two.
	 */
	protected int[] walkFrames = { 0, 0, 1, 1 };
	protected int[] idleFrames = { 0, 0, 0, 0 };
	protected int[] attackFrames = { 1, 1, 1, 1 };
	protected int[] hurtFrames = { 0, 2, 3, 4 };
	protected int deathFrame = 3;
	// Is the enemy animating?
	protected boolean animating;
	protected boolean facingRight;

	/**
	 * Seconds during which update neither walks nor changes state; takeDamage sets it to 0.4.
	 */
	private float cooldown;
	
	public Ant()
	{
		sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_ant"), 96, 90);
		
		setSize(50, 60);
		setAnimation(sprite);
		sprite.setFrameRate(12);
		sprite.addListener(new AntAnimationListener(this));
		
		health = 1;
	}
	
	
	@Override
	protected void die()
	{
		// Bypass is true so the death frame replaces any one-shot sequence still playing.
		setState(6, true);
		super.die();
	}
	
	@Override
	public void turnAround()
	{
		int direction;
		if (facingRight)
		{
			facingRight = false;
			direction = -this.direction;
		}
		else
		{
			facingRight = true;
			direction = this.direction;
		}
		setDirection(direction);
	}
	
	protected void setState(int newState)
	{
		setState(newState, false);
	}
	
	/**
	 * Codes: 1 loops the walk, 2 and 6 each show a single frame, and 3 (idle), 4 (attack) and 5
	 * (hurt) play once. Any other code restores the previous state and returns.
	 */
	protected void setState(int newState, boolean bypass)
	{
		// Never change to the same state
		if (state == newState)
			return;
		// For example, a setState(1) from update during the hurt sequence is ignored until the
		// listener clears animating, while bypass drops the lock instead.
		if (animating)
		{
			if (bypass)
				animating = false;
			else
				return;
		}
		
		int oldState = state;
		state = newState;
		
		FrameAnimation anim;
		int[] frames;
		switch (state)
		{
		case 1:
			sprite.setFrameIndices(walkFrames, true);
			return;
		case 2:
			sprite.setFrame(0);
			return;
		case 3:
			anim = sprite;
			frames = idleFrames;
			break;
		case 4:
			anim = sprite;
			frames = attackFrames;
			break;
		case 5:
			anim = sprite;
			frames = hurtFrames;
			break;
		case 6:
			sprite.setFrame(deathFrame);
			return;
		default:
			state = oldState;
			return;
		}
		
		anim.setFrameIndices(frames, false);
		animating = true;
	}

	@Override
	public void kill(Chaser source)
	{
		super.kill(source);
		setState(6);
		// Also eject the enemy off the screen
		die();
		setVelocityY(200);
	}
	
	@Override
	public void onCollision(Collider other)
	{
		turnAround();
	}
	
	@Override
	public void onContactStart(Hero h)
	{
		setState(4);
		// The ant turns toward the hero, so it faces right when the hero is further right.
		facingRight = h.getX() > getX();
	}
	
	@Override
	public void onContactDamage(Hero h, float damage)
	{
		// The base call subtracts the hero-scaled damage and may already call die.
		super.onContactDamage(h, damage);
		// If the enemy is alive after the contact
		if (health > 0)
		{
			// Temporarily stun the enemy
			setState(3);
		}
		else
		{
			die();
		}
	}
	
	@Override
	public void takeDamage(Projectile source)
	{
		super.takeDamage(source);
		// If the enemy is alive after the shot
		if (health > 0)
		{
			// Temporarily stun the enemy
			cooldown = 0.4f;
			setState(5);

			int direction;
			// Turn to look at the player
			if (source.getX() < getX())
			{ // Turn to face left
				facingRight = false;
				direction = -this.direction;
			} else
			{ // Face right
				facingRight = true;
				direction = this.direction;
			}
			setDirection(direction);
		} else
		{
			setVelocityY(200);
			die();
		}
	}
	
	@Override
	public void update(float dt)
	{
		if (!dead)
		{
			// Keep the enemy moving
			if(cooldown <= 0)
			{
				if(!isActive())
				{
					setState(1);
					float velocityX;
					if (facingRight)
					{
						setDirection(direction);
						velocityX = speed;
					}
					else
					{
						setDirection(-direction);
						velocityX = -speed;
					}
					setVelocityX(velocityX);
				}
				else {
					setState(2);
				}
			}
			// The decrement comes after the check, so with dt at 0.1 a cooldown of 0.4 keeps the
			// ant still for about four updates.
			if(cooldown > 0)
				cooldown -= dt;
		}
		super.update(dt);
	}
}
