/*
 * Pool of FireballExplosion objects for one level. Each one is created with a
 * FireballExplosionRemoveListener that frees it into the level's fireballExplosionPool, so callers
 * need not attach one.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class FireballExplosionPool extends Pool {
    final LevelScreen world;

    FireballExplosionPool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Each new FireballExplosion gets one remove listener, which stays on it across reuse.
     */
    @Override
    protected FireballExplosion newObject() {
        FireballExplosion explosion = new FireballExplosion();
        explosion.addListener(new FireballExplosionRemoveListener(this, explosion));
        return explosion;
    }
}
