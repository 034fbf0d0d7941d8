// Stand-in for com.badlogic.gdx.maps.MapObjects: a loaded layer's objects, rectangles as b.a.a.e.a.d_2.
package b.a.a.e;

import b.a.a.e.a.d_2;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;

import java.util.ArrayList;
import java.util.Iterator;

public class h<T extends g> implements Iterable<T> {
    private final ArrayList<g> objects = new ArrayList<>();

    public h(MapObjects source) {
        for (MapObject object : source) {
            objects.add(object instanceof RectangleMapObject ? new d_2((RectangleMapObject) object) : new g(object));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<T> iterator() {
        return (Iterator<T>) objects.iterator();
    }
}
