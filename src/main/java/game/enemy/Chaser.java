package game.enemy;

import app.scene.FrameAnimation;
import game.entities.Hero;
import game.entities.MainGame;

/**
 * A {@link Penguin} variant that arms itself when the hero first hits it
 * and then charges whenever the hero touches it.
 *
 */
public class Chaser extends Penguin{
	private boolean armed;
	private boolean charging;
	
	/**
	 * Creates a new Chaser with its default properties.
	 *
	 */
	public Chaser() {	
		setSize(50, 35);
		sprite = new FrameAnimation(MainGame.atlas.findRegion("enemy2"), 80, 50);
		setAnimation(sprite);
		sprite.setFrameRate(12);

		sprite.addListener( new ChaserListener(this) );
	
		walkFrames = new int[]{ 3, 2, 1, 0 };
		stunFrames = new int[]{ 3, 2, 1, 0 };
		attackFrames = new int[]{ 3, 2, 1, 0 };
		hurtFrames = new int[]{ 0, 0, 0, 0 };
		deathFrame = 5;
		score = 200;
		speed = 125f;
		direction = -1;
	}
	
	private void startAttack() {
		// Must come before armed is set. Once armed is true, setState rejects every state while
		// the chaser is alive.
		setState(10);
		armed = true;
		// Speed 0 keeps Penguin.update from moving it while armed.
		speed = 0;
	}
	
	private void endCharge() {
		charging = false;
		speed = 0;
	}
	
	private void charge( Hero player ) {
		charging = true;
		
		// Penguin.update applies speed 400 through movingRight on its next walking frame.
		speed = 400;
		if(getX() > player.getX()){
			movingRight = true;
			moveBy(4, 0);
		} else {
			movingRight = false;
			moveBy(-4, 0);
		}
	}

	/**
	 * Returns true if the penguin is ready to charge.
	 * @return true if the penguin is ready to charge
	 */
	public boolean isReady() {
		return armed;
	}
	
	/**
	 * Returns true if the penguin has started its charge
	 * attack.
	 * @return true if the penguin has started its charge
	 * attack
	 */
	public boolean isCharging() {
		return charging;
	}
	
	@Override
	protected void setState(int state) {
		if(animState == state)
			return;
		
		if(animLocked)
			return;
		
		// Keeps frame 4 on screen the whole time the chaser is armed. Death states still go
		// through.
		if(armed && !dead)
			return;
		
		super.setState(state);
		animState = state;
		switch(animState) {
		case 10: // armed
			// Penguin's switch has no case 10, so only this frame is set.
			sprite.setFrame(4);
			break;
		}
	}
	
	@Override
	public void onContactStart(Hero player) {
		// Charges only from rest. Contact during a charge does nothing here.
		if(armed && !charging) {
			charge(player);
		}
	}
	
	@Override
	public void onContactDamage(Hero player, float damage) {
		// A strong enough hit kills outright. For example, scale 2 times damage 11 gives 22, which
		// is over 20. Otherwise the order is: end a running charge, arm if unarmed, else charge.
		if(player.getScale() * damage > 20f) {
			setVelocityY(200f);
			die();
		} else
		if(charging) {
			endCharge();
		} else if(!armed) {
			startAttack();
		} else {
			charge(player);
		}
	}
}
