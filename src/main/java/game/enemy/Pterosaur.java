/*
 * A flying enemy that has no fall state in its update: whenever it is not stunned, it requests the
 * looping fly animation and sets horizontal velocity from movingRight. Alert, attack and idle run
 * once and set animLocked, which PterosaurListener clears on completion; a forced call such as
 * death's bypasses the lock. A projectile hit stuns it for 0.4 seconds and turns it toward the
 * shot, and each turnAround plays a sound.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

/**
 * A flying dinosaur that moves at a constant speed and reacts to the hero:
 * it alerts when the hero touches it, pauses after contact damage
 * and takes damage from bullets.
 */
public class Pterosaur extends Enemy{
	protected FrameAnimation sprite;
	protected int[] walkFrames, idleFrames, alertFrames, attackFrames;
	protected int deathFrame;
	protected boolean movingRight;
	protected boolean animLocked;
	protected float speed = 150f;
	protected int animState = -1;
	/**
	 * Default -1, so moving right calls setDirection(-1) and moving left calls setDirection(1).
	 */
	protected int direction = -1;
	
	// time left before the pterosaur starts flying again after being hit
	private float stunTimer;
	
	public Pterosaur() {
		walkFrames = new int[]{ 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };
		idleFrames = new int[]{ 0, 0, 0, 0 };
		alertFrames = new int[]{ 1, 1, 1, 1 };
		attackFrames = new int[]{ 0, 0, 0, 2, 2, 2 };
		deathFrame = 1;
		
		sprite = new FrameAnimation(MainGame.atlas.findRegion("dragon_fly"), 120, 50);

		setSize(120, 50);
		setAnimation(sprite);
		sprite.setFrameRate(12);
		// This 11-entry loop plays at first because animState is -1; the first unstunned update
		// switches to state 1 and replaces it with the 12-entry walkFrames.
		sprite.setFrameIndices(new int[]{ 0, 0, 0, 1, 1, 2, 2, 2, 3, 3, 3 }, true);
		sprite.addListener( new PterosaurListener(this) );
	
		health = 6;
		score = 800;
		locked = true;
		damage = 2;
	}
	
	@Override
	protected void die() {
		// Forced so that death overrides a locked one-shot animation.
		setState(6, true);
		super.die();
	}
	
	@Override
	public void turnAround() {
		MainGame.soundPlayer.play("pterosaur");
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
			
			// Restored in the default case so an unrecognized state number changes nothing.
			int lastState = animState;
			animState = state;
			switch(animState) {
			case 4: // alert
				sprite.setFrameIndices(alertFrames, false);
				animLocked = true;
				break;
			case 5: // attack
				sprite.setFrameIndices(attackFrames, false);
				animLocked = true;
				break;
			case 3: // idle
				sprite.setFrameIndices(idleFrames, false);
				animLocked = true;
				break;
			case 6: // death
				sprite.setFrame(deathFrame);
				break;
			case 1: // fly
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
		// Ignored while a one-shot animation holds the lock; die() then forces state 6 anyway.
		setState(6);
		die();
		setVelocityY(200f);
	}
	@Override
	public void takeDamage(Projectile proj) {
		super.takeDamage(proj);
		if(health > 0) {
			stunTimer = 0.4f;
			setState(5);
			// A projectile to the left turns it left, otherwise right; at equal x it faces right.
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
		// Update applies the new direction to velocity on its next unstunned call, even while the
		// alert animation is locked.
		movingRight = player.getX() > getX();
	}
	@Override
	public void onContactDamage(Hero player, float damage) {
		super.onContactDamage(player, damage);
		// Only the idle animation plays; stunTimer is untouched, so flight continues.
		if(health > 0)
			setState(3);
		else {
			// Opposite sign to the +200 used when a projectile or kill ends it.
			setVelocityY(-200f);
			die();
		}
	}
	
	@Override
	public void onCollision(Collider other) {
		turnAround();
	}
	
	@Override
	public void update(float delta) {
		//change animation while flying
		if(!dead) {
			// State 1 is requested on every unstunned update, but setState ignores it while a
			// one-shot animation is locked or when already flying.
			if(stunTimer <= 0) {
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
			// Decremented after the check, so the update in which it crosses zero still skips
			// flight.
			if(stunTimer > 0)
				stunTimer -= delta;
		}
		super.update(delta);
	}
}
