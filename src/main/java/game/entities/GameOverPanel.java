/*
 * Builds a fixed 576 by 320 panel: a nine-patch background that also sets the group's size, a
 * centered title, and a centered home button whose TapClickListener holds this panel.
 */
package game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The game-over panel. Its one button fires 1 from the panel.
 */
public class GameOverPanel extends Group {

    public GameOverPanel() {
        Image background = new Image(new NinePatch(MainGame.atlas.findRegion("map_bg"), 2, 2, 2, 2));
        background.setSize(576, 320);
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        Label title = new Label("Game Over", new Label.LabelStyle(MainGame.font64, Color.WHITE));
        // x = (576 - prefWidth) / 2 centers the title, and y puts its top 30 below the panel's top
        // edge.
        title.setPosition((getWidth() - title.getPrefWidth()) / 2, getHeight() - title.getPrefHeight() - 30);
        addActor(title);

        Image back = new Image(MainGame.atlas.findRegion("s1_home"));
        back.setSize(96, 96);
        // (576 - 96) / 2 = 240 centers the button horizontally, 30 above the bottom edge.
        back.setPosition((getWidth() - back.getWidth()) / 2, 30);
        back.addListener(new TapClickListener(this));
        addActor(back);
    }
}
