/*
 * Shared listener for the level's fireballs. On reason 2 or 1 it removes the origin's body,
 * detaches world.fireballListener and frees the fireball into fireballPool. After that, reason 1
 * spawns a FireballExplosion at the fireball. Any other reason is ignored.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class FireballRemoveListener extends ScoreListener {
    final LevelScreen world;
    FireballRemoveListener(LevelScreen world) {
        super();
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        // Both branches take the fireball out, detach its listener and pool it; only reason 1
        // also divides.
        if(reason==2) {

            Fireball fireball = (Fireball) origin;
            world.removeBody(fireball);
            // The listener detached is the level's fireballListener, which need not be this
            // object. A reused fireball therefore starts without it.
            fireball.removeListener(world.fireballListener);

            world.fireballPool.free(fireball);

        } else if(reason==1) {
            Fireball fireball = (Fireball) origin;

            world.removeBody(fireball);
            fireball.removeListener(world.fireballListener);

            world.fireballPool.free(fireball);
            // This runs after free, and it is passed the fireball object that was just pooled.
            world.spawnFireballExplosionAt(fireball);
        }
    }
}
