package game.enemy;

import app.settings.ScoreEvent;
import app.scene.FrameAnimation;
import app.physics.collide.Collider;
import game.entities.Hero;
import game.entities.MainGame;
import game.entities.Projectile;

/**
 * A fire-breathing dinosaur that walks along a platform and, from time
 * to time, turns toward the hero when the hero is near.
 */
public class FireDino extends Penguin{
	/** how close the hero must be horizontally to be tracked */
	private float sightRange;
	/** max vertical distance where the hero can still be tracked */
	private float attackRange;
	/** randomized whenever the hero touches the dino */
	private float fireDelay;
	/** enemy health at the time it was created */
	private float startHealth;	
	/**
	 * Must be set through setTarget before the first idle check fires. turnTowardPlayer reads it
	 * with no null check.
	 */
	private Hero target;
	/** time until the dino next checks where the hero is */
	private float idleTimer;
	
	/**
	 * Creates a FireDino with default values and animations.
	 *
	 */
	public FireDino() {
		sightRange = 340f;
		attackRange = 200f;
		fireDelay = 1.3f;
		
		sprite = new FrameAnimation(MainGame.atlas.findRegion("dino_orange"), 82, 100);
		setSize(82, 100);
		setAnimation(sprite);
		sprite.setFrameRate(12);

		sprite.addListener( new FireDinoListener(this) );
		
		walkFrames = new int[]{ 0, 0, 1, 1, 2, 2, 3, 3 };
		stunFrames = new int[]{ 1, 1, 1, 1, 1 };
		attackFrames = new int[]{ 1, 2, 1, 2, 1, 2, 3 };
		hurtFrames = new int[]{ 2, 2, 2, 3, 3, 3 };
		idleFrames = new int[]{ 1, 1, 1 };
		deathFrame = 1;
		
		viewMargin = 0.75f;
		score = 430;
		speed = 100f;
		damage = 3f;
		// 11 is the dino's health and is also kept as startHealth.
		health = startHealth = 11;
		direction = -1;
		locked = false;
	}
	
	private void turnTowardPlayer() {
	
		// Only the hero's height above the dino's bottom is limited, to less than 200. Any
		// distance below passes. Horizontally, a hero at x=700 against the dino at x=500 gives
		// dx=200, inside 340, so the dino walks right. At equal x nothing changes.
		if(target.getY() - getBoundsBottom() < attackRange) {
			float dx = target.getX() - getX();
			if(target.getX() > getX() &&
					dx < sightRange && dx > 0)
				movingRight = true;
			else
				if(target.getX() < getX() &&
						dx > -sightRange && dx < 0)
					movingRight = false;
			else
				return;
		}
	}
	
	@Override
	protected void die() {
		// Neither this class nor Penguin has a case for 1002, so no frames change. super.die
		// then asks Penguin for state 6.
		setState(1002);
		fire( new ScoreEvent(1002) );
		super.die();
	}
	
	
	@Override
	public void turnAround() {
		MainGame.soundPlayer.play("breathe_fire");
		movingRight = !movingRight;
		setDirection(movingRight ? direction : -direction);
	}

	@Override
	protected void setState(int state) {		
		if(animState == state)
			return;
		if(animLocked)
			return;
		// Penguin's default case puts its old animState back. The next line then stores the new
		// state anyway.
		super.setState(state);
		animState = state;
		switch(animState) {
		case 1001:
			sprite.setFrameIndices(attackFrames, false);
			animLocked = true;
			break;
		}
	}
	
	@Override
	public void takeDamage(Projectile proj) {
		super.takeDamage(proj);
		MainGame.soundPlayer.play("throw_fireball");
	}

	@Override
	public void onContactStart(Hero player) {
		// Gives a value in [3, 6).
		fireDelay = (float) (Math.random() * 3 + 3);
		super.onContactStart(player);
	}

	@Override
	public void onContactDamage(Hero player, float damage) {
		if(health <= 0)
			die();
		super.onContactDamage(player, damage);
	}

	public void setTarget(Hero player) {
		target = player;
	}
	
	@Override
	public void onCollision(Collider other) {
		turnAround();
	}
	
	@Override
	public void update(float delta) {
		// While a one-shot animation is locked, nothing below runs, super.update included.
		if(animLocked)
			return;
		//change animation while walking
		if(!dead) {
			if(health <= 0)
				die();
			if(movingRight) {
				setDirection(direction);
				setVelocityX(speed);
			}
			else {
				setDirection(-direction);
				setVelocityX(-speed);
			}
			
			// idleTimer starts at 0, so the first update already checks the hero. It then waits a
			// random [0, 2) s before the next check.
			if(idleTimer >= 0) {
				idleTimer -= delta;
				if(idleTimer < 0) {
					turnTowardPlayer();
					idleTimer = (float) (Math.random() * 2);
				}
			}
		}
		super.update(delta);
	}
}
