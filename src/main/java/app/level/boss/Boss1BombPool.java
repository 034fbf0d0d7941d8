/*
 * Supplies reusable explosions for Boss1Level. Each new explosion gets its own Boss1BombListener
 * once, at creation, so a reused explosion still frees itself.
 */
package app.level.boss;

import com.badlogic.gdx.utils.Pool;
import game.entities.FireballExplosion;

class Boss1BombPool extends Pool<FireballExplosion> {
    final Boss1Level level;

    Boss1BombPool(Boss1Level level) {
        this.level = level;
    }

    @Override
    protected FireballExplosion newObject() {
        FireballExplosion obj = new FireballExplosion();
        obj.addListener(new Boss1BombListener(this, obj));
        return obj;
    }
}
