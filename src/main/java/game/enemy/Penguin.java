/*
 * A walking enemy: update sets horizontal velocity from movingRight and picks the walk or idle
 * animation, while hits, contact and death switch to one-shot animations. Any one-shot state sets
 * animLocked, and PenguinListener clears it when the sequence finishes; until then only a forced
 * setState can change state. stunTimer pauses the walk logic after a projectile hit. Chaser and
 * FireDino build on these protected fields and frame tables.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

/**
 * A basic enemy that walks across a platform.
 */
public class Penguin extends Enemy{
	protected FrameAnimation sprite;
	protected int[] walkFrames, idleFrames, stunFrames, attackFrames, hurtFrames;
	protected int deathFrame;
	/**
	 * animLocked blocks every unforced state change; states 3, 4 and 5 set it, and PenguinListener
	 * or a forced call clears it.
	 */
	protected boolean movingRight, animLocked;
	protected float speed = 100f;
	protected int animState = -1;
	/**
	 * Sign passed to setDirection: moving right passes direction, moving left passes -direction,
	 * so a subclass that sets -1, as Chaser does, flips which way the sprite faces.
	 */
	protected int direction = 1;
	
	// time left before the penguin starts walking again
	private float stunTimer;
	
	/**
	 * Creates a Penguin with default values and animations.
	 *
	 */
	public Penguin() {


		walkFrames = new int[]{ 0, 1, 2, 3 };
		stunFrames = new int[]{ 7, 7, 7, 7 };
		attackFrames = new int[]{ 4, 5, 6 };
		hurtFrames = new int[]{ 6, 6, 6, 6 };
		idleFrames = new int[]{ 0, 0, 0, 0 };
		deathFrame = 8;
		
		sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_penguin"), 70, 70);
		setSize(54, 54);
		setAnimation(sprite);
		sprite.setFrameRate(12);

		sprite.addListener( new PenguinListener(this) );
	
		health = 2;
		score = 200;		
	}
	
	@Override
	protected void die() {
		// Forced, so death replaces a running one-shot animation; it calls the two-argument form
		// directly, so a subclass override of setState(int) is not consulted here.
		setState(6, true);
		super.die();
	}
	
	@Override
	public void turnAround() {
		movingRight = !movingRight;
		setDirection(movingRight ? direction : -direction);
	}
	
	protected void setState(int state) {
		setState(state, false);
	}
	
	protected void setState(int state, boolean forced) {
		if(animState != state) {
			if(animLocked) {
				if (forced)
					animLocked = false;
				else
					return;
			}
			
			// Kept so an unknown number, such as 1002, falls to the default case and leaves
			// animState unchanged.
			int lastState = animState;
			animState = state;
			switch(animState) {
			case 3: // stunned
				sprite.setFrameIndices(stunFrames, false);
				animLocked = true;
				break;
			case 4: // attack
				sprite.setFrameIndices(attackFrames, false);
				animLocked = true;
				break;
			case 5: // hurt
				sprite.setFrameIndices(hurtFrames, false);
				animLocked = true;
				break;
			case 7: // idle
				sprite.setFrameIndices(idleFrames, true);
				break;
			case 6: // death
				sprite.setFrame(deathFrame);
				break;
			case 1: // walk
				sprite.setFrameIndices(walkFrames, true);
				break;
			case 2: // fall
				sprite.setFrame(0);
				break;
			default:
				animState = lastState;
				break;
			}
		}
	}
	@Override
	public void kill(Chaser killer) {
		super.kill(killer);
		// If a one-shot animation is running, this unforced call is ignored, and die() below
		// forces state 6 instead.
		setState(6);
		die();
		setVelocityY(200f);
	}
	
	@Override
	public void takeDamage(Projectile proj) {
		super.takeDamage(proj);
		if(health > 0) {
			// 0.4 seconds: at 60 updates per second the walk logic is skipped for about 24 frames.
			stunTimer = 0.4f;
			setState(5);
			// Faces toward the projectile: a shot at x=100 hitting a penguin at x=300 sets
			// movingRight false.
			if(proj.getX() < getX()) {
				movingRight = false;
				setDirection(-direction);
			}
			else {
				movingRight = true;
				setDirection(direction);
			}
		}
		else{
			setVelocityY(200f);
			die();
		}
		
	}
	
	@Override
	public void onContactStart(Hero player) {
		setState(4);
		// Velocity follows this on the next unstunned update, even while the attack animation is
		// still locked.
		movingRight = player.getX() > getX();
	}
	
	@Override
	public void onContactDamage(Hero player, float damage) {
		super.onContactDamage(player, damage);
		// Only the stunned animation plays; stunTimer is not set, so walking velocity keeps being
		// applied.
		if(health > 0)
			setState(3);
		else
			die();
	}
	
	@Override
	public void onCollision(Collider other) {
		turnAround();
	}
	
	@Override
	public void update(float delta) {
		//change animation while walking
		if(!dead) {
			if(stunTimer <= 0) {
				// In the air the penguin switches to looping idle. Velocity is not reset.
				if(!isActive()) {
					setState(1);
					if(movingRight) {
						setDirection(direction);
						setVelocityX(speed);
					}
					else {
						setDirection(-direction);
						setVelocityX(-speed);
					}
				}
				else
					setState(7);
			}
			// The check comes before the decrement, so the update in which the timer reaches zero
			// or below still skips walking.
			if(stunTimer > 0)
				stunTimer -= delta;
		}
		super.update(delta);
	}
}
