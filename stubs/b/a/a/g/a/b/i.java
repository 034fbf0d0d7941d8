// Stand-in for the obfuscated libGDX scene2d Label.LabelStyle (com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle).
package b.a.a.g.a.b;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * A LabelStyle whose font and fontColor are written as a and b; the Label (j) takes them over
 * when it is built.
 */
public class i extends LabelStyle {
    public BitmapFont a;
    public Color b;

    LabelStyle style() {
        font = a;
        fontColor = b;
        return this;
    }
}
