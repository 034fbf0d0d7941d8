// Stand-in for the obfuscated libGDX scene2d Image (com.badlogic.gdx.scenes.scene2d.ui.Image).
package b.a.a.g.a.b;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An Image under its obfuscated name, with the lettered Actor names the project calls on it.
 */
public class f extends Image {

    public f(TextureRegion region) {
        super(region);
    }

    public f(NinePatch patch) {
        super(patch);
    }

    public void a(Action action) {
        addAction(action);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }

    public void b(float x, float y) {
        setPosition(x, y);
    }

    public void c(float height) {
        setHeight(height);
    }

    public void c(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void d(float width, float height) {
        setSize(width, height);
    }

    public void g(float width) {
        setWidth(width);
    }

    public void h(float x) {
        setX(x);
    }

    public void i(float y) {
        setY(y);
    }

    public float n() {
        return getHeight();
    }

    public float r() {
        return getRight();
    }

    public float w() {
        return getTop();
    }

    public float y() {
        return getWidth();
    }

    public float z() {
        return getX();
    }

    public float A() {
        return getY();
    }
}
