/*
 * Click handler shared by every level icon: it ignores locked icons; otherwise it records the
 * icon's level in selectedLevel, asks for step 1 and plays the click.
 */
package app.screen.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.entities.LevelIcon;
import game.entities.MainGame;

class TileClickListener extends ClickListener {
    final LevelSelectScreen screen;

    TileClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // One instance serves all icons, so the clicked icon comes from the event target.
        LevelIcon tile = (LevelIcon) event.getTarget();
        if (tile.isLocked()) {
            return;
        }
        screen.selectedLevel = tile.getLevel();
        screen.setStep(1);
        MainGame.soundPlayer.play("click");
    }
}
