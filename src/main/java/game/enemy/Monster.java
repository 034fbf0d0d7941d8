package game.enemy;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

/**
 * A ground monster that walks at a constant speed and reacts to the hero:
 * it alerts when the hero touches it, pauses after contact damage
 * and takes damage from bullets.
 */
public class Monster extends Enemy{
	protected FrameAnimation sprite;
	protected int[] walkFrames, idleFrames, alertFrames, attackFrames;
	protected int deathFrame;
	protected boolean movingRight;
	protected boolean animLocked;
	protected float speed = 70f;
	/**
	 * -1 is no state, so the first setState call always goes through.
	 */
	protected int animState = -1;
	protected int direction = 1;
	
	// time left before the monster starts walking again after being hit
	private float stunTimer;
	
	public Monster() {
		walkFrames = new int[]{ 0, 0, 0, 1, 1, 1 };
		idleFrames = new int[]{ 0, 0, 0, 0 };
		alertFrames = new int[]{ 1, 1, 1, 1 };
		attackFrames = new int[]{ 0, 1, 0, 1, 0, 1 };
		deathFrame = 1;
		
		sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy_monster"), 80, 97);

		setSize(72, 72);
		setAnimation(sprite);
		sprite.setFrameRate(12);

		sprite.addListener( new MonsterListener(this) );
	
		health = 5;
		damage = 2;
		score = 300;			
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
	 * Alert, attack and idle lock the animation until MonsterListener clears it or a call is
	 * forced. An unhandled state number restores the previous animState.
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
			// Stops walking updates for 0.4 s, about 24 frames at 60 fps.
			stunTimer = 0.4f;
			setState(5);
			// Turns toward the projectile's side. Equal x counts as the right side.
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
				// In the air the fall frame is shown and horizontal velocity is left as it was.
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
			// The decrement comes after the check, so walking resumes one frame after the timer
			// runs out.
			if(stunTimer > 0)
				stunTimer -= delta;
		}
		// Called whether or not the monster is dead.
		super.update(delta);
	}
}
