/*
 * FireBreath is a fire hazard that cannot be damaged and repeatedly stretches out and snaps back.
 * During a breath, each update moves it 2 units in the direction set by fireType and counts the
 * step. When breathTimer runs out, finishBreath moves it back by the total distance, resets the
 * timer and a breath sound plays. setFireType builds the sprite and animation, so it has to be
 * called before the hazard is drawn or updated.
 */
package game.enemy;

import app.scene.FrameAnimation;
import app.settings.ScoreEvent;
import game.entities.MainGame;
import game.entities.Projectile;

public class FireBreath extends Enemy
{
	private float lifetime;
	private int scoreValue = 10;
	private FrameAnimation sprite;
	private int breathDuration = 120; // Time between breaths
	private int breathTimer = breathDuration; // Time for each breath
	private boolean enabled = true;
	private int moveCount = 0;
	private int maxFireRange = 200;
	
	private int delay = 0;
	
	private int fireType = 1;


	public FireBreath()
	{
		dormant = true;
	}

	@Override
	public int getScore()
	{
		return scoreValue;
	}

	/**
	 * The counted steps are undone exactly; for example, type 1 moved up 2 per step, so 120 steps
	 * are undone by moveBy(0, -240).
	 */
	public void finishBreath()
	{
		breathTimer = breathDuration;
		if(fireType == 1){
			moveBy(0, -2*moveCount);
		}
		if(fireType == 2){
			moveBy(0, 2*moveCount);
		}
		if(fireType == 3){
			moveBy(2*moveCount, 0);
		}
		if(fireType == 4){
			moveBy(-2*moveCount, 0);
		}
		moveCount = 0;
	}

	public void stop()
	{
		locked = true;
		setVelocityXY(0, 0);
	}
	/**
	 * Types 1 and 2 travel vertically and types 3 and 4 horizontally, each with its own atlas
	 * region and frame size.
	 */
	public void setFireType(int type){
		fireType = type;
		if(type == 1){
			sprite = new FrameAnimation(MainGame.atlas.findRegion("breathe_fire"), 44, 60);
			sprite.setFrameIndices(new int[]{0,0,1,1,2,2,3,3}, true);
		}
		if(type == 2){
			sprite = new FrameAnimation(MainGame.atlas.findRegion("breathe_fire2"), 44, 60);
			sprite.setFrameIndices(new int[]{0,0,1,1,2,2,3,3}, true);
		}
		if(type == 3){
			sprite = new FrameAnimation(MainGame.atlas.findRegion("breathe_fire3"), 25, 50);
			sprite.setFrameIndices(new int[]{0,0,1,1,2,2,3,3,4,4,5,5}, true);
		}
		if(type == 4){
			sprite = new FrameAnimation(MainGame.atlas.findRegion("breathe_fire4"), 35, 50);
			sprite.setFrameIndices(new int[]{0,0,1,1,2,2,3,3,4,4,5,5}, true);
		}
		setRadius(16);
		sprite.setFrameRate(12);
		this.setAnimation(sprite);
	}
	
	/**
	 * The empty override means projectiles never lower this hazard's health.
	 */
	@Override
	public void takeDamage(Projectile source)
	{
	}

	@Override
	public void update(float dt)
	{
		// Animate
		if(delay > 0){
			delay = (int) (delay - dt);
			return;
		}
		else{
			if(breathTimer > 0){
				// The cast to int makes each update with dt below 1 lower the timer by exactly
				// one; for example, 120 - 0.016 truncates to 119, so a breath lasts 120 updates.
				breathTimer = (int) (breathTimer - dt);
				if(fireType == 1){
					moveBy(0, 2);
				}
				if(fireType == 2){
					moveBy(0, -2);
				}
				if(fireType == 3){
					moveBy(-2, 0);
				}
				if(fireType == 4){
					moveBy(2, 0);
				}
				moveCount = moveCount + 1;
			}
			else{
				finishBreath();
				MainGame.soundPlayer.play("breathe_fire");
			}
		}
		
		// The event fires once, on the update where lifetime crosses zero; while it is 0 nothing
		// happens.
		if (lifetime > 0)
		{
			lifetime -= dt;
			if (lifetime <= 0)
				fire(new ScoreEvent(1));
		}
		
		super.update(dt);
	}
}
