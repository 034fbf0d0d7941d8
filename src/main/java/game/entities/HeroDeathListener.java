/*
 * Ignores the origin, so any actor this listener is attached to fails the level through
 * world.onLevelFailed when it fires reason 1.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class HeroDeathListener extends ScoreListener {
    final LevelScreen world;
    HeroDeathListener(LevelScreen world) {
        super();
        this.world = world;
    }
    @Override
    protected void onScore(int reason, Actor origin) {
        // Reason 1 reports the level as failed; every other reason is ignored.
        if(reason==1) {
            world.onLevelFailed();
        }
    }
}
