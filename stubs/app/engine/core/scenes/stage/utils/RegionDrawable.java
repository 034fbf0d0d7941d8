// Stand-in for app.engine.core.scenes.stage.utils.RegionDrawable, a readable name of the libGDX TextureRegionDrawable.
package app.engine.core.scenes.stage.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * TextureRegionDrawable under a readable name.
 */
public class RegionDrawable extends TextureRegionDrawable {

    public RegionDrawable(TextureRegion region) {
        super(region);
    }
}
