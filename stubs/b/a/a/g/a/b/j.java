// Stand-in for the obfuscated libGDX scene2d Label (com.badlogic.gdx.scenes.scene2d.ui.Label).
package b.a.a.g.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A Label under its obfuscated name, with the lettered Actor names the project calls on it.
 */
public class j extends Label {

    public j(CharSequence text, i style) {
        super(text, style.style());
    }

    public void a(CharSequence text) {
        setText(text);
    }

    public void b(boolean visible) {
        setVisible(visible);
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

    public float y() {
        return getWidth();
    }
}
