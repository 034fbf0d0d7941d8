/*
 * Two-image switch: setOn shows one image and detaches the other, and a click toggles the state
 * and fires ScoreEvent 1 when it turns on or 2 when it turns off.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.settings.ScoreEvent;

public class ToggleButton extends Group {
    private Image onImage, offImage;
    private Boolean on;

    public ToggleButton(Image onImage, Image offImage) {
        this.onImage = onImage;
        this.offImage = offImage;
        setSize(onImage.getWidth(), onImage.getHeight());
        addListener(new ToggleClickListener(this));
        // Starts in the on state without firing an event, since only toggle fires one.
        setOn(true);
    }

    final void toggle() {
        setOn(!(on));
        fire(on ? new ScoreEvent(1) : new ScoreEvent(2));
    }

    public void setOn(boolean on) {
        this.on = on;
        if (on) {
            addActor(onImage);
            offImage.remove();
        } else {
            addActor(offImage);
            onImage.remove();
        }
    }
}
