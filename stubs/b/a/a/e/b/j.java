// Stand-in for com.badlogic.gdx.maps.tiled.TmxMapLoader.Parameters (generateMipMaps, texture min/mag filter as b_3, c, d).
package b.a.a.e.b;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class j extends TmxMapLoader.Parameters {
    public boolean b_3;
    public TextureFilter c = TextureFilter.Nearest;
    public TextureFilter d = TextureFilter.Nearest;
}
