/*
 * Places a locked, ghost, active torch collider that loops frames 0 to 3 of its strip at 12 fps;
 * setLocked changes the lock later, and update only passes through to Collider.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class TorchItem extends Collider {
    private int counter = 0;

    private FrameAnimation sprite;

    public TorchItem() {
        this.locked = true;
        this.ghost = true;
        this.active = true;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("item_torch"), 128, 77);
        // The 77 by 77 body is narrower than the 128-wide frame.
        setSize(77.0f, 77.0f);
        setAnimation(this.sprite);
        this.sprite.setFrameRate(12);
        this.sprite.playRange(0, 3, true);
        this.sprite.addListener(new TorchItemListener(this));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }
}
