// Stand-in for the obfuscated libGDX scene2d Stage (com.badlogic.gdx.scenes.scene2d.Stage).
package b.a.a.g.a;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A Stage under its obfuscated name; its input methods carry the letters of b.a.a.r.
 */
public class k extends Stage {

    public k(Viewport viewport) {
        super(viewport, new com.badlogic.gdx.graphics.g2d.SpriteBatch());
    }

    public void a(Actor actor) {
        addActor(actor);
    }

    public void a(float delta) {
        act(delta);
    }

    public boolean a(int screenX, int screenY, int pointer) {
        return touchDragged(screenX, screenY, pointer);
    }

    public boolean a(int screenX, int screenY, int pointer, int button) {
        return touchDown(screenX, screenY, pointer, button);
    }

    public boolean b(int keycode) {
        return keyUp(keycode);
    }

    public boolean b(int screenX, int screenY, int pointer, int button) {
        return touchUp(screenX, screenY, pointer, button);
    }

    public boolean c(int amount) {
        return scrolled(0, amount);
    }

    public void j() {
        draw();
    }

    public Batch k() {
        return getBatch();
    }

    public Camera l() {
        return getCamera();
    }

    public float n() {
        return getHeight();
    }

    public Viewport p() {
        return getViewport();
    }

    public float q() {
        return getWidth();
    }
}
