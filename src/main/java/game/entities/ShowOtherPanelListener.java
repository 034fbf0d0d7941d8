/*
 * Moves its LevelScreen to step 2 when a score event with reason 1 arrives; other reasons are
 * ignored.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ShowOtherPanelListener extends ScoreListener {
    final LevelScreen world;

    ShowOtherPanelListener(LevelScreen world) {
        super();
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if (reason == 1) {
            world.setStep(2);
        }
    }
}
