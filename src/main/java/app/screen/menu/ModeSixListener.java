/*
 * Click handler that the main menu attaches to its achievement button: plays the click sound and
 * asks the owning screen for step 6.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class ModeSixListener extends ClickListener {
    final MainMenuScreen screen;

    ModeSixListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        screen.setStep(6);
    }
}
