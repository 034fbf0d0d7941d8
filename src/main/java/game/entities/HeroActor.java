/*
 * Hero sprite cut into 100x100 frames from the shared atlas, which MainGame fills only after
 * loading finishes, so the hero must be built after that.
 */
package game.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.scene.FrameAnimation;
import app.scene.ShadowedActor;

public class HeroActor extends ShadowedActor {
    private FrameAnimation hero;
    /**
     * Becomes 1 on the first playAnimation call; later calls return early instead of restarting
     * frames 8 to 15.
     */
    private int started = 0;

    {
        TextureRegion region = new TextureRegion(MainGame.atlas.findRegion("hero"));
        hero = new FrameAnimation(region, 100, 100);
        setAnimation(hero);
        hero.setFrameRate(12);
        hero.addListener(new HeroAnimationListener(this));
    }

    public void playAnimation() {
        if (started == 1) return;
        started = 1;
        hero.setFrameIndices(new int[]{8, 9, 10, 11, 12, 13, 14, 15}, true);
    }
}
