// Stand-in for com.badlogic.gdx.graphics.g2d.TextureAtlas as the code calls it: b(String) and getRegion(String)
// are findRegion. It takes over the textures and regions of the atlas the AssetManager loaded.
package app.engine.core.graphics;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Atlas extends TextureAtlas {
    public Atlas(TextureAtlas loaded) {
        getTextures().addAll(loaded.getTextures());
        getRegions().addAll(loaded.getRegions());
    }

    /** findRegion */
    public AtlasRegion b(String name) {
        return findRegion(name);
    }

    /** findRegion */
    public AtlasRegion getRegion(String name) {
        return findRegion(name);
    }
}
