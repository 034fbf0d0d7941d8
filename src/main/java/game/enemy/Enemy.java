package game.enemy;

import app.physics.collide.Collider;
import app.settings.ScoreEvent;
import game.entities.Hero;
import game.entities.Projectile;

/**
 * Base enemy. die marks it dead and ghost and emits ScoreEvent(1).
 */
public abstract class Enemy extends Collider
{
	// Current score value if the player kills this enemy
	protected int score;
	// Health
	protected float health;
	// The base damage the enemy does to the player
	protected float damage;
	// True if the enemy has been killed
	protected boolean dead;
	
	public Enemy()
	{
		score = 100;
		health = 1;
		damage = 1;
		
		height = 0;
		viewMargin = 0.2f;
	}
	
	protected void die()
	{
		dead = true;
		ghost = true;
		fire(new ScoreEvent(1));
	}
	
	public void turnAround()
	{
		// does nothing unless we can reverse direction
	}
	
	public float getDamage()
	{
		return damage;
	}
	
	public int getScore()
	{
		return score;
	}
	
	public boolean isDead()
	{
		return dead;
	}
	
	/**
	 * Kills regardless of remaining health.
	 */
	public void kill(Chaser source)
	{
		health = 0;
		die();
	}
	
	public void takeDamage(Projectile source)
	{
		health -= source.getDamage();
		if(health <= 0)
			die();
	}
	
	public void onContactStart(Hero h) { }
	
	/**
	 * Enemies that chase the hero keep it; the others ignore it.
	 */
	public void setTarget(Hero h) { }
	
	public void onContactDamage(Hero h, float damage)
	{
		// Contact damage is scaled by the hero's scale, so scale 2 with damage 1 removes 2.
		health -= h.getScale() * damage;
		if(health <= 0)
			die();
	}
}
