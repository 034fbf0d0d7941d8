// Stand-in for com.badlogic.gdx.maps.tiled.TmxMapLoader.
package b.a.a.e.b;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class k extends TmxMapLoader {
    /** load(String, Parameters) */
    public a_2 a(String fileName, j parameters) {
        parameters.generateMipMaps = parameters.b_3;
        parameters.textureMinFilter = parameters.c;
        parameters.textureMagFilter = parameters.d;
        return new a_2(load(fileName, parameters));
    }
}
