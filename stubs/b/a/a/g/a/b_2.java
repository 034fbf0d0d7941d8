// Stand-in for the obfuscated libGDX scene2d Actor (com.badlogic.gdx.scenes.scene2d.Actor).
package b.a.a.g.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * An Actor under its obfuscated name. It extends Group (through app.engine.scene.Body) so that
 * the obfuscated Group (e) can be one too: a Group without children acts, draws and is hit like a
 * plain Actor. The lettered names that the project overrides (draw, act, setColor, setScaleX/Y)
 * are called from the real ones.
 */
public class b_2 extends app.engine.scene.Body {

    @Override
    public void draw(Batch batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    public void a(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        a(delta);
    }

    public void a(float delta) {
        super.act(delta);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        c(r, g, b, a);
    }

    public void c(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
    }

    @Override
    public void setScaleX(float scaleX) {
        e(scaleX);
    }

    public void e(float scaleX) {
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        f(scaleY);
    }

    public void f(float scaleY) {
        super.setScaleY(scaleY);
    }

    public boolean a(EventListener listener) {
        return addCaptureListener(listener);
    }

    public boolean b(EventListener listener) {
        return addListener(listener);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }

    public void b(float x, float y) {
        setPosition(x, y);
    }

    public boolean c(EventListener listener) {
        return removeListener(listener);
    }

    public void c(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    public void d(float degrees) {
        setRotation(degrees);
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

    public Color l() {
        return new Color(getColor());
    }

    public float n() {
        return getHeight();
    }

    public float r() {
        return getRight();
    }

    public float s() {
        return getRotation();
    }

    public float t() {
        return getScaleX();
    }

    public float u() {
        return getScaleY();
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

    public void translate(float x, float y) {
        moveBy(x, y);
    }
}
