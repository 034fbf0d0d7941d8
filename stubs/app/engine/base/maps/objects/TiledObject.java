// Stand-in for com.badlogic.gdx.maps.objects.RectangleMapObject: a copy of a loaded rectangle object.
package app.engine.base.maps.objects;

import b.a.a.e.g;

import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;

public class TiledObject extends g {
    private final Rectangle rectangle;

    public TiledObject(RectangleMapObject source) {
        super(source);
        rectangle = new Rectangle(source.getRectangle());
    }

    public Rectangle getRectangle() {
        return rectangle;
    }
}
