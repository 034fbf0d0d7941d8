/*
 * Click handler that the main menu attaches to its start button: plays the click sound and asks
 * the owning screen for step 1.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class ModeOneListener extends ClickListener {
    final MainMenuScreen screen;

    ModeOneListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        screen.setStep(1);
    }
}
