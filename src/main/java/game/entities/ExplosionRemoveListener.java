/*
 * Return hook for a pooled Explosion. On reason 1 it removes the explosion's body from the level
 * and frees the event's origin into the level's explosionPool. It ignores other reasons.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ExplosionRemoveListener extends ScoreListener {
    final ExplosionPool pool;
    final Explosion explosion;

    ExplosionRemoveListener(ExplosionPool pool, Explosion explosion) {
        this.pool = pool;
        this.explosion = explosion;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        // Left attached when freed, because ExplosionPool adds it only once per object.
        if (reason == 1) {
            pool.world.removeBody(explosion);
            // The cast requires the event's origin to be an Explosion.
            pool.world.explosionPool.free((Explosion) origin);
        }
    }
}
