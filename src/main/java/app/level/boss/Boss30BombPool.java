/*
 * Supplies reusable explosions for Boss30Level. Each new explosion gets its own Boss30BombListener
 * once, at creation, so a reused explosion still frees itself.
 */
package app.level.boss;

import com.badlogic.gdx.utils.Pool;
import game.entities.FireballExplosion;

class Boss30BombPool extends Pool<FireballExplosion> {
    final Boss30Level level;

    Boss30BombPool(Boss30Level level) {
        this.level = level;
    }

    @Override
    protected FireballExplosion newObject() {
        FireballExplosion obj = new FireballExplosion();
        obj.addListener(new Boss30BombListener(this, obj));
        return obj;
    }
}
