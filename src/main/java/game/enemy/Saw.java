package game.enemy;

import app.scene.FrameAnimation;
import game.entities.MainGame;
import game.entities.Projectile;

/**
 * A spinning saw blade. It can be stopped (locked) and is not
 * harmed by projectiles.
 *
 */
public class Saw extends Enemy{
	/** score value of the saw */
	private int scoreValue;
	private FrameAnimation sprite;
	
	/**
	 * Creates a new saw with the default score value and spinning animation.
	 *
	 */
	public Saw() {
		// 10 is what getScore returns.
		scoreValue = 10;
		sprite = new FrameAnimation(MainGame.atlas.findRegion("item_saw"), 180, 180);
		
		setRadius(80);
		setAnimation(sprite);
		sprite.setFrameRate(24);
		sprite.playRange(0, 2, true);

		sprite.addListener( new SawListener(this) );
		sprite.playRange(0, 2, true);
	}
	
	/**
	 * Gets the score value of the saw.
	 * @return the score value
	 */
	@Override
	public int getScore() {
		return scoreValue;
	}
	
	/**
	 * Stops the saw from moving.
	 *
	 */
	public void activate() {
		// Velocity is zeroed here once. What locked does afterward is handled by Enemy.
		locked = true;
		setVelocityXY(0, 0);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
	}
	
	/**
	 * Empty, so projectiles never change the saw's health.
	 */
	@Override
	public void takeDamage(Projectile proj) {
		// saw cannot be harmed
	}
}
