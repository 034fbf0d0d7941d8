/*
 * Pool of BrickDebris for one level. New objects get no listener here, unlike ExplosionPool, which
 * attaches one when it creates an object.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class DebrisPool extends Pool {

    final LevelScreen world;

    DebrisPool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Builds a new BrickDebris when the pool is empty.
     */
    @Override
    protected BrickDebris newObject() {
        return new BrickDebris();
    }
}
