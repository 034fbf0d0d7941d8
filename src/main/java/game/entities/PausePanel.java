/*
 * Lays out a fixed 576 by 320 pause panel: background, title, a row with the music and sound
 * toggles, and the resume and quit buttons side by side at the bottom. Both toggles take their
 * starting state from the saved mute flags when the panel is built. The image and addRow helpers
 * size and place the controls.
 */
package game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The pause panel. Its resume button fires 1 and its quit button 2 from the panel itself; the
 * music and sound toggles switch the saved settings.
 */
public class PausePanel extends Group {

    public PausePanel() {
        Image background = new Image(new NinePatch(MainGame.atlas.findRegion("map_bg"), 2, 2, 2, 2));
        background.setSize(576, 320);
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        Label title = new Label("Paused", new Label.LabelStyle(MainGame.font64, Color.WHITE));
        title.setPosition((getWidth() - title.getPrefWidth()) / 2, getHeight() - title.getPrefHeight() - 15);
        addActor(title);

        // Music and sound toggles, shown on while the setting is not muted
        ToggleButton music = new ToggleButton(image("toggle_on", 64, 64), image("toggle_off", 64, 64));
        // On means not muted, so the toggle shows the inverse of the saved flag.
        music.setOn(!MainGame.saveData.isMusicMuted());
        music.addListener(new MusicToggleHandler(this));
        // The music row starts 50 from the left and the sound row at 576 / 2 + 20 = 308, both 140
        // up.
        addRow("Music", music, 50, 140);

        ToggleButton sound = new ToggleButton(image("toggle_on", 64, 64), image("toggle_off", 64, 64));
        sound.setOn(!MainGame.saveData.isSoundMuted());
        sound.addListener(new SoundToggleHandler(this));
        addRow("Sound", sound, getWidth() / 2 + 20, 140);

        // Resume (1) and quit (2)
        Image resume = image("play_btn", 96, 96);
        // Resume's right edge sits 30 left of center (288 - 96 - 30 = 162), and quit starts 30
        // right of it at 318, leaving a 60 gap.
        resume.setPosition(getWidth() / 2 - resume.getWidth() - 30, 20);
        resume.addListener(new FirstTapListener(this));
        addActor(resume);

        Image quit = image("s1_home", 96, 96);
        quit.setPosition(getWidth() / 2 + 30, 20);
        quit.addListener(new SecondTapListener(this));
        addActor(quit);
    }

    /**
     * Every control image comes from the shared atlas, sized explicitly rather than at the
     * region's own size.
     */
    private Image image(String region, float width, float height) {
        Image image = new Image(MainGame.atlas.findRegion(region));
        image.setSize(width, height);
        return image;
    }

    /** A caption at x, y with its toggle just right of it. */
    private void addRow(String text, ToggleButton toggle, float x, float y) {
        Label caption = new Label(text, new Label.LabelStyle(MainGame.font36, Color.WHITE));
        // Centers the caption vertically on the toggle. With a 64 toggle and a 40 caption, the
        // caption sits at y + 12.
        caption.setPosition(x, y + (toggle.getHeight() - caption.getPrefHeight()) / 2);
        addActor(caption);
        // Placed 10 past the caption's preferred width, so the toggle moves with the length of the
        // text.
        toggle.setPosition(x + caption.getPrefWidth() + 10, y);
        addActor(toggle);
    }
}
