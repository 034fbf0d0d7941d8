/*
 * Connects the level's pause menu to LevelScreen. The origin is compared by identity with
 * world.pauseMenu at the time of the event, so the check follows whichever menu the level holds
 * right then.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class PauseMenuListener extends ScoreListener {
    final LevelScreen world;

    PauseMenuListener(LevelScreen screen) {
        world = screen;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        // Only pause menu events count: reason 1 resumes the game, reason 2 opens panel 2.
        if (origin == world.pauseMenu) {
            if (reason == 1) {
                world.resumeGame();
            } else if (reason == 2) world.setStep(2);
        }
    }
}
