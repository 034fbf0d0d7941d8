package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ObstacleRemoveListener extends ScoreListener {
    final ObstaclePool pool;
    final Explosion obstacle;

    ObstacleRemoveListener(ObstaclePool pool, Explosion obstacle) {
        this.pool = pool;
        this.obstacle = obstacle;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        // Left attached when freed, because ObstaclePool adds it only once per object.
        if (reason == 1) {
            pool.world.removeBody(obstacle);
            pool.world.explosionPool.free((Explosion) origin);
        }
    }
}
