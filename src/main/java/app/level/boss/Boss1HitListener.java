/*
 * Ends a launched fireball: on score 2 it returns the bullet to the pool, and on score 1 it does
 * the same and then starts an explosion at the bullet's position.
 */
package app.level.boss;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.entities.Fireball;

class Boss1HitListener extends ScoreListener {
	final Boss1Level level;

	Boss1HitListener(Boss1Level level) {
		this.level = level;
	}

	@Override
	protected void onScore(int score, Actor body) {
		if (score==2){
			Fireball bullet = (Fireball) body;
			level.removeBody(bullet);
			// The shared listener must come off because launchBullet adds it again on every
			// launch; otherwise a reused bullet would handle each score twice.
			bullet.removeListener(level.hitListener);
			level.bulletPool.free(bullet);
		}else if (score==1){
			Fireball bullet = (Fireball) body;
			level.removeBody(bullet);
			bullet.removeListener(level.hitListener);
			level.bulletPool.free(bullet);
			level.fireBomb(bullet);
		}
	}
}
