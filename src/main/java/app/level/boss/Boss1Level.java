/*
 * Runs a boss fight. Map loading creates the boss, and the constructor aims it at the hero and
 * routes its score events to Boss1ProjectileListener, which fires pooled fireballs, stuns, spawns
 * helpers or shows text. Each launched bullet carries the shared hit listener, which frees the
 * bullet and may start a pooled explosion. A stun starts a three-second countdown in update that
 * completes the level.
 */
package app.level.boss;

import app.settings.ScoreListener;
import app.physics.collide.Collider;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import game.entities.Fireball;
import game.entities.FireballExplosion;
import game.entities.HealthBar;
import game.entities.LevelScreen;
import game.entities.MainGame;
import game.enemy.ArmoredBoss;

public class Boss1Level extends LevelScreen{
	/** pools and listeners for the boss attacks */
	Pool<Fireball> bulletPool=new Boss1BulletPool(this);
	/**
	 * Java runs these initializers only after super(15) returns, so nothing reached from the super
	 * constructor, such as loadObject, may use the pools or listeners.
	 */
	Pool<FireballExplosion> bombPool=new Boss1BombPool(this);
	private ScoreListener projectileListener=new Boss1ProjectileListener(this);
	/**
	 * A single instance is added to every launched bullet, so Boss1HitListener can remove it using
	 * this same reference.
	 */
	ScoreListener hitListener=new Boss1HitListener(this);
	/** configure boss*/
	ArmoredBoss boss;
    private HealthBar healthBar;
    private float stunTimer;

	public Boss1Level(){
		// boss has no field initializer, so a value assigned during super(15) is not overwritten
		// afterwards; the check below throws when nothing assigned it.
		super(15);
		// Make sure the boss was loaded
		if(boss==null)throw new Error("Boss not defined yet");
		
		boss.setTarget(hero);
		boss.addListener(projectileListener);
        healthBar=new HealthBar();
        addToMainStage(healthBar);
		// The bar is passed to the boss through setShield, and update moves it above the boss on
		// every frame.
		boss.setShield(healthBar);
	}

    @Override
    protected void loadAssets(){
		background=new Image(MainGame.atlas.findRegion("bossbg2"));
		tmxPath="tiled/lvlboss1.tmx";
	}

	void fireBomb(Fireball bullet) {
		// The explosion starts where the bullet ended, and Boss1BombListener returns it to
		// bombPool when it reports score 1.
		final FireballExplosion bomb=bombPool.obtain();
		bomb.setPosition(bullet.getX(), bullet.getY());
		addToMainStage(bomb);
		bomb.play();
	}	
	
	/** Stops the hero and starts the countdown to the level completion */
	final void stun(){
		gameState=2;
		// update counts this down; with a delta of 0.016 per frame, completion comes after 188
		// frames.
		stunTimer=3f;
		hero.stopMoving();
	}
	
    @Override
    protected void loadObject(MapObject object) {
    	if(object.getName().equals("boss")){
    		// Only an object named boss is handled, and it must be a rectangle object. The boss is
    		// centred on the rectangle's width: x 100, width 200 and a boss width of 120 give x
    		// 140. The boss's vertical middle sits on the rectangle's y.
    		final Rectangle rect=((RectangleMapObject)object).getRectangle();
    		// Create boss
    		boss=new ArmoredBoss();
    		// Center it horizontally in its position
    		boss.setPosition(rect.x+(rect.width-boss.getWidth())/2, rect.y-boss.getHeight()/2);
    		// Store in stage to render and act
    		addToMainStage(boss);
    	}
    }
    
    void launchBullet(Fireball bullet) {
    	addToMainStage(bullet);
    	// Launch the fireball towards the player
    	final float angle=(float)Math.atan2(hero.getY()-boss.getY(), hero.getX()-boss.getX());
    	bullet.startTimer();
    	bullet.setImpulse(520);
    	// Converts atan2's radians to degrees using 3.14 for pi; a hero straight above the boss
    	// gives 1.5708*180/3.14, about 90.05 degrees.
    	bullet.setPolarVelocity(400, angle*180/3.14f);
    	bullet.addListener(hitListener);
	}
    
    @Override
    protected void onCollision(Collider body1, Collider body2, float impulse) {
		// Hero and fireball may arrive in either order; both orders call hitByBoss and explode the
		// bullet.
		if(body1==hero && body2 instanceof Fireball){
			final Fireball bullet=(Fireball)body2;
			hero.hitByBoss(bullet);
			bullet.explode();
		}else if(body2==hero && body1 instanceof Fireball){
			final Fireball bullet=(Fireball)body1;
			hero.hitByBoss(bullet);
			bullet.explode();
		}else{
			// Any other pair goes to the base handling and returns early, so the sound and HUD
			// refresh follow only fireball hits on the hero.
			super.onCollision(body1, body2, impulse);return;
		}
		//Play sound and update hud
		MainGame.soundPlayer.playSound("hit2");
		refreshHud();
    }
    
	
	@Override
	protected void update(float delta) {
		// Stunned?
		if(stunTimer>0){
			// onLevelCompleted runs once, because after the timer crosses zero the outer check
			// fails until stun sets it again.
			stunTimer-=delta;
			if(stunTimer<=0){
				onLevelCompleted();
			}
		}
		// The bar follows the boss, 20 units above its top, and is placed before the base update
		// runs.
		healthBar.setX(boss.getX());
		healthBar.setY(boss.getTop()+20);
		super.update(delta);
	}
}
