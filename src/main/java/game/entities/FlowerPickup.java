/*
 * Runs a flower pickup under gravity that walks at 150 units per second, reverses on every
 * collision and blinks by fading its image in and out. After 10 s of updates it fires
 * ScoreEvent(1) once. Each update writes X velocity again, so a flip from onCollision takes effect
 * on the next update.
 */
package game.entities;

import app.physics.collide.Collider;
import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FlowerPickup extends Collider {
    private float moveSpeed = 150.0f;
    private boolean movingRight = true;
    private float lifeTimer = 10.0f;
    private float fadeAlpha = 1.0f;
    private boolean fadingIn = false;

    private Image image;

    public FlowerPickup() {
        setSize(50.0f, 50.0f);
        this.image = new Image(MainGame.atlas.findRegion("flower"));
        setShadow(this.image);
        this.gravityScale = 1.0f;
    }

    @Override
    public void onCollision(Collider collider) {
        this.movingRight = !this.movingRight;
    }

    @Override
    public void update(float deltaTime) {
        if (fadingIn) {
            // Alpha moves by 5 per second, so a full fade takes 0.2 s and a blink 0.4 s; at delta
            // 0.016 that is 0.08 per update.
            fadeAlpha += 5.0f * deltaTime;
            if (fadeAlpha > 1.0f) {
                fadeAlpha = 1.0f;
                fadingIn = false;
            }
        } else {
            fadeAlpha -= 5.0f * deltaTime;
            if (fadeAlpha < 0.0f) {
                fadeAlpha = 0.0f;
                fadingIn = true;
            }
        }
        this.image.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);

        setVelocityX(this.movingRight ? this.moveSpeed : -this.moveSpeed);

        // Cap the velocity component at 200.
        if (this.velocity.y > 200.0f) {
            this.velocity.y = 200.0f;
        }

        if (this.lifeTimer > 0.0f) {
            this.lifeTimer -= deltaTime;
            // Fires only on the update that crosses zero; after that lifeTimer stays at or below
            // zero and the branch is skipped.
            if (this.lifeTimer <= 0.0f) {
                fire(new ScoreEvent(1));
            }
        }

        super.update(deltaTime);
    }
}
