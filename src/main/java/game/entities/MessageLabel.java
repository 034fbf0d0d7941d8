/*
 * Floating text message: showMessage sets, centres and times the text, act lifts it while time
 * remains and fires a ScoreEvent with reason 1 once it runs out.
 */
package game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.settings.ScoreEvent;

public class MessageLabel extends Group {
    private Label label;
    private float time = -1;
    private Label.LabelStyle style;

    {
        style = new Label.LabelStyle();
        style.font = MainGame.font36;
        style.fontColor = new Color(0xfeed8eff);
        label = new Label("", style);
        addActor(label);
    }

    @Override
    public void act(float delta) {
        if (time > 0) {
            time -= delta;
            // drift upwards while the message is shown
            moveBy(0, 100 * delta);
            if (time <= 0) {
                time = -1;
                fire(new ScoreEvent(1));
            }
        }
        super.act(delta);
    }

    public void applyFont(int fontType) {
        // Only fontType 1 switches to font64; any other value keeps the current font.
        if (fontType == 1) {
            label.getStyle().font = MainGame.font64;
            // Setting the style again makes the label draw with the new font.
            label.setStyle(label.getStyle());
        }
    }

    public void showMessage(String text, float time) {
        label.setText(text);
        // Width is measured with the style's font so setX can centre the text on the group's
        // origin, e.g. text 120 wide starts at x -60.
        float width = new GlyphLayout(style.font, text).width;
        label.setWidth(width);
        label.setX(-label.getWidth() / 2);

        // A time of 0 becomes 0.3 seconds, so at 100 units per second the label rises about 30
        // units before firing; a negative time never fires.
        this.time = time == 0 ? 0.3f : time;
    }

    public void setTextColor(Color color) {
        label.setColor(color);
    }
}
