/*
 * Shared listener that hands a finished message actor back to the level through releaseMessage on
 * reason 1. Other reasons leave it attached and do nothing.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class MessageRemoveListener extends ScoreListener {
    final LevelScreen world;
    MessageRemoveListener(LevelScreen world) {
        super();
        this.world = world;
    }
    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            world.releaseMessage(origin);
            // Detached after the first reason-1 event, so this origin is released at most once.
            origin.removeListener(this);
        }
    }
}
