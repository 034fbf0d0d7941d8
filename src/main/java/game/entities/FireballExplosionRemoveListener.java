/*
 * Return hook for a pooled FireballExplosion. It stays attached while the object is in the pool,
 * because FireballExplosionPool adds it only once, when the object is created. Reasons other than
 * 1 are ignored.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class FireballExplosionRemoveListener extends ScoreListener {
    final FireballExplosionPool pool;
    final FireballExplosion explosion;

    FireballExplosionRemoveListener(FireballExplosionPool pool, FireballExplosion explosion) {
        this.pool = pool;
        this.explosion = explosion;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            // Removes the FireballExplosion body, then puts the event origin back into fireballExplosionPool.
            pool.world.removeBody(explosion);
            // The cast requires the event's origin to be a FireballExplosion.
            pool.world.fireballExplosionPool.free((FireballExplosion)origin);
        }
    }
}
