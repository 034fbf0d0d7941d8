// Stand-in for com.badlogic.gdx.maps.objects.RectangleMapObject.
package b.a.a.e.a;

import app.engine.base.maps.objects.TiledObject;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.maps.objects.RectangleMapObject;

public class d_2 extends TiledObject {
    public d_2(RectangleMapObject source) {
        super(source);
    }

    /** getRectangle */
    public Rectangle c() {
        return getRectangle();
    }
}
