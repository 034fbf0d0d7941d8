/*
 * Supplies reusable fireballs with no listener attached; Boss1Level.launchBullet adds the shared
 * hit listener each time one is launched.
 */
package app.level.boss;

import com.badlogic.gdx.utils.Pool;
import game.entities.Fireball;

class Boss1BulletPool extends Pool<Fireball> {
	final Boss1Level level;

	Boss1BulletPool(Boss1Level level) {
		this.level = level;
	}

	@Override
	protected Fireball newObject() {
		return new Fireball();
	}
}
