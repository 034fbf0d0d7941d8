/*
 * Bat is a flying enemy that reuses its parent's state machine with its own frames, score, speed
 * and health. Each update steers horizontally by movingRight and vertically toward the target's
 * height, and at random intervals of up to two seconds faceTarget reconsiders which way to fly.
 * State 1001 plays the attack frames and sets animLocked, which freezes update until
 * BatAnimationListener clears it. setTarget must be called before update runs, because update
 * reads the target's position.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

public class Bat extends Penguin
{	
	private Hero target;
	private float turnTimer;
	/**
	 * Tracking window in which faceTarget will turn the bat: 680 horizontally and 200 vertically.
	 */
	private float aggroRangeX = 680, aggroRangeY = 200;
	private float attackCooldown = 1.3f;
	private float maxHealth;

	public Bat()
	{
		sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_bat"), 110, 90);
		setSize(110,90);
		setAnimation(sprite);
		sprite.setFrameRate(12);
		sprite.addListener(new BatAnimationListener(this));
		
		walkFrames 		= new int[]{0, 0, 1, 1, 2, 2, 3, 3};
		stunFrames 		= new int[]{2, 2, 2, 2, 2};
		attackFrames 	= new int[]{6, 7, 6, 7, 6, 7, 6, 7, 6};
		hurtFrames 		= new int[]{7, 6, 5, 4};
		// Forty entries, so at 12 frames per second one idle cycle lasts a little over three
		// seconds.
		idleFrames 		= new int[]{0, 0, 1, 1, 2, 2, 3, 3, 0, 0, 1, 1, 2, 2, 3, 3,
				4, 5, 6, 7, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 4, 4, 4, 5, 5, 6, 6, 7, 7};
		deathFrame = 1;
		
		viewMargin = 0.75f;
		
		score = 273;
		
		speed = 50;
		maxHealth = 15;
		health = maxHealth;
		
		direction = -1;
		locked = true;
		setSolid(true);
	}

	/**
	 * For example, a hero 300 to the right and inside the vertical window sets movingRight, while
	 * a hero 700 away leaves the heading unchanged. A hero below the bat always passes the
	 * vertical test, since the difference is then negative.
	 */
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

	@Override
	protected void die()
	{
		setState(1002);
		fire(new ScoreEvent(1002));
		super.die();
	}

	@Override
	protected void setState(int newState)
	{
		if(this.animState == newState) return;
		if(animLocked) return;
		super.setState(newState);
		
		this.animState = newState;
		
		// Attack frames play once, and the lock holds every later state request until the sequence
		// completes.
		if (this.animState == 1001)
		{
			sprite.setFrameIndices(attackFrames, false);
			animLocked = true;
		}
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
		attackCooldown = (float)(Math.random() * 3.0f + 3.0f);
		super.onContactStart(h);
	}
	
	@Override
	public void onContactDamage(Hero h, float damage)
	{
		// Health is checked before the base call applies this hit, so this branch handles a bat
		// that was already at zero.
		if(health <= 0)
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
		// Returning here also skips super.update, so a locked bat gets no movement update at all.
		if (animLocked)
			return;
		
		if (!dead)
		{		
			if(health <= 0)
		    	die();

			float vx, vy;
			if (movingRight) {
				setDirection(direction);
				vx = speed;
			} else {
				setDirection(-direction);
				vx = -speed;
			}
			setVelocityX(vx);
			// The bat climbs or drops toward the target's height at the same speed as its
			// horizontal flight.
			vy = (getY() < target.getY()) ? speed : -speed;
			setVelocityY(vy);
			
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
		}
		
		super.update(dt);
	}
}
