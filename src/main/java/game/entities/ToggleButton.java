package game.entities;

import b.a.a.g.a.e;

import app.settings.ScoreEvent;

public class ToggleButton extends e {
    private b.a.a.g.a.b.f onImage, offImage;
    /**
     * Set by setOn in the constructor, so it is never null when toggle unboxes it.
     */
    private Boolean on;

    public ToggleButton(b.a.a.g.a.b.f onImage, b.a.a.g.a.b.f offImage) {
        this.onImage = onImage;
        this.offImage = offImage;
        d(onImage.y(), onImage.n());
        addListener(new ToggleClickListener(this));
        setOn(true);
    }

    final void toggle() {
        setOn(!(on));
        // Fires 1 after switching on and 2 after switching off.
        fire(on ? new ScoreEvent(1) : new ScoreEvent(2));
    }

    public void setOn(boolean on) {
        this.on = on;
        // Only one of the two images is ever attached to the button.
        if (on) {
            addActor(onImage);
            offImage.remove();
        } else {
            addActor(offImage);
            onImage.remove();
        }
    }
}
