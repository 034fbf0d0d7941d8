// Stand-in for app.engine.core.scenes.stage.ui.Background, a readable name of the libGDX scene2d Image (= b.a.a.g.a.b.f).
package app.engine.core.scenes.stage.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The obfuscated Image under a readable name.
 */
public class Background extends b.a.a.g.a.b.f {

    public Background(TextureRegion region) {
        super(region);
    }

    public Background(NinePatch patch) {
        super(patch);
    }
}
