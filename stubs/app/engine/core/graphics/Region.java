// Stand-in for com.badlogic.gdx.graphics.Color (DEFAULT is WHITE).
package app.engine.core.graphics;

import com.badlogic.gdx.graphics.Color;

public class Region extends Color {
    public static final Region DEFAULT = new Region(Color.WHITE);

    public Region(Color color) {
        super(color);
    }
}
