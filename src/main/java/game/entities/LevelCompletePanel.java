/*
 * Builds a fixed 576 by 320 panel from top to bottom: the nine-patch background sets the group's
 * size, then come the centered title, the score label under the title, and a centered play button
 * whose SignalClickListener holds this panel.
 */
package game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The level-result panel: shows the level's score, and its one button fires 1 from the panel.
 */
public class LevelCompletePanel extends Group {

    public LevelCompletePanel(int score) {
        Image background = new Image(new NinePatch(MainGame.atlas.findRegion("map_bg"), 2, 2, 2, 2));
        background.setSize(576, 320);
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        Label title = new Label("Level Complete", new Label.LabelStyle(MainGame.font64, Color.WHITE));
        title.setPosition((getWidth() - title.getPrefWidth()) / 2, getHeight() - title.getPrefHeight() - 20);
        addActor(title);

        Label scoreLabel = new Label("Score : " + score, new Label.LabelStyle(MainGame.font48, Color.WHITE));
        // y is taken from the title's y, so the score always sits 10 below the title, whatever the
        // title font's height.
        scoreLabel.setPosition((getWidth() - scoreLabel.getPrefWidth()) / 2, title.getY() - scoreLabel.getPrefHeight() - 10);
        addActor(scoreLabel);

        Image next = new Image(MainGame.atlas.findRegion("play_btn"));
        next.setSize(96, 96);
        // (576 - 96) / 2 = 240 centers the button, 25 above the bottom edge.
        next.setPosition((getWidth() - next.getWidth()) / 2, 25);
        next.addListener(new SignalClickListener(this));
        addActor(next);
    }
}
