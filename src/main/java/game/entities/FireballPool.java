/*
 * Pool of Fireball objects for one level. FireballRemoveListener detaches the level's
 * fireballListener before each one is freed.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class FireballPool extends Pool {
    final LevelScreen world;
    FireballPool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Builds a new Fireball when the pool is empty; no listener is attached here.
     */
    @Override
    protected Fireball newObject() {
        return  new Fireball();
    }
}
