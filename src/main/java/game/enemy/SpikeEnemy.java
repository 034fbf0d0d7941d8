/*
 * Sets up a still spike hazard drawn through setShadow with a 60 by 34 image; projectiles do
 * nothing to it and getScore reports 10.
 */
package game.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.entities.MainGame;
import game.entities.Projectile;

public class SpikeEnemy extends Enemy {
    private int scoreValue = 10;

    private Image sprite = new Image(MainGame.atlas.findRegion("enemy_spike"));

    public SpikeEnemy() {
        setShadow(this.sprite);
        this.sprite.setSize(60.0f, 34.0f);
    }

    /**
     * Reports scoreValue (10) rather than the inherited score.
     */
    @Override
    public int getScore() {
        return this.scoreValue;
    }

    /**
     * Locks the spike and sets its velocity to zero on both axes.
     */
    public void activate() {
        this.locked = true;
        setVelocityXY(0.0f, 0.0f);
    }

    @Override
    public void takeDamage(Projectile projectile) {
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }
}
