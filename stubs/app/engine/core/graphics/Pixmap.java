// Stand-in for com.badlogic.gdx.graphics.Pixmap.
package app.engine.core.graphics;

public class Pixmap extends com.badlogic.gdx.graphics.Pixmap {
    public Pixmap(int width, int height, Format format) {
        super(width, height, format);
    }
}
