/*
 * Click handler for the level select screen's next arrow: plays the click sound, advances the
 * screen's currentPage and redraws the level group through updatePage.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.MainGame;

class NextPageListener extends ClickListener {
    final Group table;

    final LevelSelectScreen screen;

    NextPageListener(LevelSelectScreen screen, Group table) {
        this.screen = screen;
        this.table = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MainGame.soundPlayer.play("click");
        // Capped at pageCount - 1, so a click on the last page leaves it there.
        screen.currentPage = Math.min(screen.pageCount - 1, screen.currentPage + 1);
        screen.updatePage(this.table);
    }
}
