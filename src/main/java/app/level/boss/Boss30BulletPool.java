/*
 * Supplies reusable fireballs with no listener attached; Boss30Level.launchBullet adds the shared
 * hit listener each time one is launched.
 */
package app.level.boss;

import com.badlogic.gdx.utils.Pool;
import game.entities.Fireball;

class Boss30BulletPool extends Pool<Fireball> {
	final Boss30Level level;

	Boss30BulletPool(Boss30Level level) {
		this.level = level;
	}

	@Override
	protected Fireball newObject() {
		return new Fireball();
	}
}
