/*
 * A locked ghost collider that shows the fireball_exp frames, cut at 40 by 40. play runs its first
 * four frames, and the sprite's events go to a ForwardListener that holds this collider.
 */
package game.entities;

import app.physics.collide.Collider;
import app.scene.FrameAnimation;

public class FireballExplosion extends Collider {
    private FrameAnimation sprite;

    public FireballExplosion()
    {
        this.locked = true;
        this.ghost = true;
        this.sprite = new FrameAnimation(MainGame.atlas.findRegion("fireball_exp"), 40, 40);
        this.setAnimation(this.sprite);
        this.sprite.addListener(new ForwardListener(this));
    }

    public void play()
    {
        // Plays frames 0 to 3 with the last flag false, unlike the looping pickups, which pass
        // true.
        this.sprite.playRange(0, 3, false);
    }
}
