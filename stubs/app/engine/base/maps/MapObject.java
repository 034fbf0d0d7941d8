// Stand-in for com.badlogic.gdx.maps.MapObject.
package app.engine.base.maps;

public class MapObject extends com.badlogic.gdx.maps.MapObject {
}
