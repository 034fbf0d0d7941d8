// Stand-in for com.badlogic.gdx.maps.MapObject: a copy of a loaded map object's name and properties.
package b.a.a.e;

public class g extends app.engine.base.maps.MapObject {
    private final i properties = new i();

    public g(com.badlogic.gdx.maps.MapObject source) {
        setName(source.getName());
        properties.putAll(source.getProperties());
    }

    /** getName */
    public String a() {
        return getName();
    }

    /** getProperties */
    public i b() {
        return properties;
    }
}
