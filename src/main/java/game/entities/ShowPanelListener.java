/*
 * Sets its LevelScreen to step 1 on a score event with reason 1 and ignores every other reason.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ShowPanelListener extends ScoreListener {
    final LevelScreen world;
    ShowPanelListener(LevelScreen world) {
        super();
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            world.setStep(1);
        }
    }
}
