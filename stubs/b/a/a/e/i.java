// Stand-in for com.badlogic.gdx.maps.MapProperties.
package b.a.a.e;

import com.badlogic.gdx.maps.MapProperties;

public class i extends MapProperties {
    /** get(String) */
    public Object a(String key) {
        return get(key);
    }

    /** get(String, Class) */
    public <T> T a(String key, Class<T> clazz) {
        return get(key, clazz);
    }
}
