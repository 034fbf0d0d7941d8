/*
 * Click handler for the level select screen's previous arrow: plays the click sound, steps
 * currentPage back and redraws the level group through updatePage.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class PreviousPageListener extends ClickListener {
    final Group table;

    final LevelSelectScreen screen;

    PreviousPageListener(LevelSelectScreen screen, Group table) {
        this.screen = screen;
        this.table = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        // Floored at 0, so a click on the first page leaves it there.
        screen.currentPage = Math.max(0, screen.currentPage - 1);
        screen.updatePage(this.table);
    }
}
