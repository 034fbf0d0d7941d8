package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ObstacleRemoveListener extends ScoreListener {
    final ExplosionPool pool;
    final Explosion obstacle;

    ObstacleRemoveListener(ExplosionPool pool, Explosion obstacle) {
        this.pool = pool;
        this.obstacle = obstacle;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        // Left attached when freed, because ExplosionPool adds it only once per object.
        if (reason == 1) {
            pool.world.removeBody(obstacle);
            pool.world.explosionPool.free((Explosion) origin);
        }
    }
}
