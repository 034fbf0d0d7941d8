/*
 * Removal hook for a single BrickDebris. On finishCode it detaches itself, takes the debris body
 * out of the level and returns the object to debrisPool. Other reasons leave everything in place.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class BrickDebrisRemoveListener extends ScoreListener {
    final LevelScreen world;
    final BrickDebris debris;

    BrickDebrisRemoveListener(LevelScreen world, BrickDebris debris) {
        this.world = world;
        this.debris = debris;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==BrickDebris.finishCode) {
            // Detached before freeing, so the debris can be reused without calling this listener
            // again.
            debris.removeListener(this);
            world.removeBody(debris);
            world.debrisPool.free(debris);
        }
    }
}
