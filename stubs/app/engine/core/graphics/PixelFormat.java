// Stand-in for com.badlogic.gdx.graphics.Pixmap.Format (the constant the code names).
package app.engine.core.graphics;

import com.badlogic.gdx.graphics.Pixmap.Format;

public final class PixelFormat {
    public static final Format RGBA8888 = Format.RGBA8888;

    private PixelFormat() {
    }
}
