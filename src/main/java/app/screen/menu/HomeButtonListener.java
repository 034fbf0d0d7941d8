/*
 * Click handler for the level select screen's home button: plays the click sound, then asks the
 * screen for step 2, the same step ESCAPE and BACK request.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class HomeButtonListener extends ClickListener {
    final LevelSelectScreen screen;

    HomeButtonListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        screen.setStep(2);
    }
}
