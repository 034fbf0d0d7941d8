/*
 * Builds a locked pickup collider that loops a cat sprite animation; setLocked lets other code
 * change the lock later, and update only passes through to Collider.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class CatPowerup extends Collider {
    private FrameAnimation sprite;

    public CatPowerup(int i) {
        this.locked = true;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("powerup_cat"), 100, 100);
        setSize(64.0f, 64.0f);
        setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        // 30 entries at 12 fps make a 2.5 s loop mixing frames 0, 1 and 2.
        this.sprite.setFrameIndices(new int[]{0, 0, 0, 0, 0, 1, 1, 2, 2, 1, 1, 2, 2, 0, 0, 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1, 2, 2, 2}, true);
        this.sprite.addListener(new CatAnimationListener(this));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }
}
