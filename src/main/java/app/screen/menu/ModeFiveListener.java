/*
 * Click handler that the main menu attaches to its more-games button: plays the click sound and
 * asks the owning screen for step 5.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class ModeFiveListener extends ClickListener {
    final MainMenuScreen screen;

    ModeFiveListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        screen.setStep(5);
    }
}
