/*
 * Pool of Explosion objects for one level. Each new object is wired once to an
 * ExplosionRemoveListener, which returns it to the level's explosionPool when the explosion
 * finishes.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class ExplosionPool extends Pool {
    final LevelScreen world;


    ExplosionPool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Each new explosion gets one remove listener, which stays on it across reuse.
     */
    @Override
    protected Explosion newObject() {
        Explosion explosion = new Explosion();
        explosion.addListener(new ExplosionRemoveListener(this, explosion));
        return explosion;
    }

}
