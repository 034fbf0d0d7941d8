// Stand-in for com.badlogic.gdx.maps.MapLayer: the name and objects of a loaded map layer.
package b.a.a.e;

import com.badlogic.gdx.maps.MapLayer;

public class e extends MapLayer {
    private final h<g> objects;

    public e(MapLayer source) {
        setName(source.getName());
        objects = new h<>(source.getObjects());
    }

    /** getName */
    public String a() {
        return getName();
    }

    /** getObjects */
    public h<g> b() {
        return objects;
    }
}
