/*
 * Pool of Projectile objects for one level. New projectiles are built bare, with no listener
 * attached when they are created.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class ProjectilePool extends Pool {
    final LevelScreen world;

    ProjectilePool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Builds a new Projectile when the pool is empty.
     */
    @Override
    protected Projectile newObject() {
        return new Projectile();
    }
}
