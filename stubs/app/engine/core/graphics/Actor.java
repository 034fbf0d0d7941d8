// Stand-in for com.badlogic.gdx.graphics.OrthographicCamera: pos, scale, width, height are position, zoom, viewport size.
package app.engine.core.graphics;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.N;

public class Actor extends OrthographicCamera {
    /** Centre of the view, in world units; handed on to position on each update. */
    public final N pos = new N();
    /** Handed on to zoom on each update. */
    public float scale = 1f;
    /** The viewport size, as the last update found it. */
    public float width;
    public float height;

    @Override
    public void update(boolean updateFrustum) {
        width = viewportWidth;
        height = viewportHeight;
        position.x = pos.f;
        position.y = pos.g;
        zoom = scale;
        super.update(updateFrustum);
    }
}
