/*
 * Handles level-select tokens: token 1 starts the level stored as selectedLevel on MainGame's
 * current level-select screen, token 2 goes back to the main menu intro.
 */
package game.entities;

import app.scene.StateListener;

class IntroStateListener implements StateListener {
    final MainGame game;

    IntroStateListener(MainGame game) {
        this.game = game;
    }

    @Override
    public void onState(int stateToken) {

        if(stateToken==1) {
            game.showLevel(game.levelSelectScreen.selectedLevel);
        }
        else if(stateToken==2) {
            game.showIntro();
        }
    }
}
