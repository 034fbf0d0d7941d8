/*
 * Click handler that the main menu attaches to its privacy button: plays the click sound and asks
 * the owning screen for step 7.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class ModeSevenListener extends ClickListener {
    final MainMenuScreen screen;

    ModeSevenListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        screen.setStep(7);
    }
}
