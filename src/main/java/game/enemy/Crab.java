package game.enemy;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

/**
 * A crab that walks at a constant speed and reacts to the hero:
 * it alerts when the hero touches it, pauses after contact damage
 * and takes damage from bullets.
 */
public class Crab extends Enemy{
	protected FrameAnimation sprite;
	protected int[] walkFrames, idleFrames, alertFrames, attackFrames;
	protected int deathFrame;
	protected boolean movingRight;
	protected boolean animLocked;
	protected float speed = 150f;
	/**
	 * -1 matches no state, so the first setState call always runs the switch.
	 */
	protected int animState = -1;
	protected int direction = 1;
	
	// time left before the crab starts walking again after being hit
	private float stunTimer;
	
	public Crab() {
		walkFrames = new int[]{ 0, 0, 0, 1, 1, 1, 2, 2, 2 };
		idleFrames = new int[]{ 0, 0, 0, 0 };
		alertFrames = new int[]{ 1, 1, 1, 1 };
		attackFrames = new int[]{ 0, 0, 0, 2, 2, 2 };
		deathFrame = 1;
		
		sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_crab"), 93, 72);
		setSize(61, 48);
		setAnimation(sprite);
		sprite.setFrameRate(12);

		sprite.addListener( new EnemyAnimationListener(this) );
	
		health = 1f;
		score = 150;			
	}
	
	@Override
	protected void die() {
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
	
	/**
	 * Alert, attack and idle are one-shot and lock the animation. Until EnemyAnimationListener clears
	 * the lock, only a forced call can switch. An unknown state leaves animState as it was.
	 */
	protected void setState(int state, boolean forced) {
		if(animState != state) {
			if(animLocked) {
				if (forced)
					animLocked = false;
				else
					return;
			}
			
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
		setState(6);
		die();
		setVelocityY(200f);
	}
	@Override
	public void takeDamage(Projectile proj) {
		super.takeDamage(proj);
		if(health > 0) {
			// While this 0.4 s runs, update neither changes state nor sets velocity. At 60 fps
			// that is about 24 frames.
			stunTimer = 0.4f;
			setState(5);
			// The crab turns to face the side the projectile came from. A projectile at exactly
			// the same x counts as coming from the right.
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
		movingRight = player.getX() > getX();
	}
	@Override
	public void onContactDamage(Hero player, float damage) {
		super.onContactDamage(player, damage);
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
				// In the air only the fall frame is set. Horizontal velocity keeps its last value.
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
					setState(2);
			}
			// The timer is checked before it is decremented, so walking resumes on the frame after
			// it reaches zero or below.
			if(stunTimer > 0)
				stunTimer -= delta;
		}
		// Runs every frame, even when dead.
		super.update(delta);
	}
}
