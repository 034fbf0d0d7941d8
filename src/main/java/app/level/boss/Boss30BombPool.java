package app.level.boss;

import com.badlogic.gdx.utils.Pool;
import game.entities.Fireball2;

/**
 * The listener is attached once at creation and stays with the bomb across obtain and free.
 */
class Boss30BombPool extends Pool<Fireball2> {
    final Boss30Level level;

    Boss30BombPool(Boss30Level level) {
        this.level = level;
    }

    @Override
    protected Fireball2 newObject() {
        Fireball2 obj = new Fireball2();
        obj.addListener(new Boss30BombListener(this, obj));
        return obj;
    }
}
