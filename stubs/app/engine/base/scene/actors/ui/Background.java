// Stand-in for app.engine.base.scene.actors.ui.Background, a readable name of the libGDX scene2d Image (= b.a.a.g.a.b.f).
package app.engine.base.scene.actors.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The obfuscated Image under a readable name.
 */
public class Background extends b.a.a.g.a.b.f {

    public Background(TextureRegion region) {
        super(region);
    }
}
