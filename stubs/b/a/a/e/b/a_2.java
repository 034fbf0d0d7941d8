// Stand-in for com.badlogic.gdx.maps.tiled.TiledMap: holds the loaded map's layers, tile sets and properties.
package b.a.a.e.b;

import b.a.a.e.e;
import b.a.a.e.i;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.utils.Array;

public class a_2 extends TiledMap {
    private final i properties = new i();
    private final Array<e> layers = new Array<>();

    public a_2(TiledMap source) {
        for (MapLayer layer : source.getLayers()) {
            getLayers().add(layer);
            layers.add(new e(layer));
        }
        for (TiledMapTileSet tileSet : source.getTileSets()) {
            getTileSets().addTileSet(tileSet);
        }
        properties.putAll(source.getProperties());
    }

    /** getLayers, as b.a.a.e.e */
    public Array<e> h() {
        return layers;
    }

    /** getProperties */
    public i i() {
        return properties;
    }
}
