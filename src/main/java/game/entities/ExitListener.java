/*
 * Calls onLevelCompleted on its LevelScreen when a score event carries reason 1; any other reason
 * is ignored.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ExitListener extends ScoreListener {
    final LevelScreen world;

    ExitListener(LevelScreen world) {
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            world.onLevelCompleted();
        }
    }
}
