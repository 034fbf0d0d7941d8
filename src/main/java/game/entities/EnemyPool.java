package game.entities;

import com.badlogic.gdx.utils.Pool;

class EnemyPool extends Pool {
    final LevelScreen world;

    EnemyPool(LevelScreen world) {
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
