/*
 * Collider projectile whose look and physics depend on its type, set through setType. setType
 * should run before launch, because launch reads the launchSpeed that setType chooses. launch
 * clears any old velocity and sets only horizontal speed, positive to the right. A collision fires
 * event 1 and records the other collider only when it is a BrickBlock. Leaving the view fires
 * event 2.
 */
package game.entities;

import app.settings.ScoreEvent;
import app.scene.FrameAnimation;
import app.physics.collide.Collider;

public class Projectile extends Collider {
    /**
     * Holds 5 only until setType runs, since every branch overwrites it with 2, 2, 5 or 8.
     */
    private float damage = 5.0f; // Default damage value for the projectile
    private float speed; // Horizontal velocity set on launch
    private FrameAnimation sprite; // Animation sprite for the projectile
    private Collider target; // Brick block the projectile collided with
    private int type = 1; // Type of the projectile (default: 1)
    /**
     * setType replaces this with 650, 550, 450 or 350, so a projectile that is never typed
     * launches at 450.
     */
    private int launchSpeed = 450; // Launch speed of the projectile (default: 450)

    public int getType() {
        return type;
    }

    public float getDamage() {
        return damage;
    }

    public Collider getTarget() {
        return target;
    }

    // Sets the type of the projectile and adjusts its characteristics accordingly
    public void setType(int type) {
        this.type = type;
        // Any type other than 2, 3 or 4, including the default 1, takes the dart branch; a switch
        // matches its cases whatever order they are written in.
        switch (type) {
            default: // Default projectile type
                sprite = new FrameAnimation(MainGame.atlas.findRegion("bullet_dart"), 21, 21);
                setSize(21, 21);
                setAnimation(sprite);
                sprite.setFrameRate(12);
                sprite.playRange(0, 3, true);
                setRadius(7);
                viewMargin = 0.1f;
                damage = 2.0f;
                bounciness = 0.0f;
                airDrag = 0.0f;
                groundFriction = 0.0f;
                locked = true;
                launchSpeed = 650;
                break;
            case 2: // Projectile type 2
                sprite = new FrameAnimation(MainGame.atlas.findRegion("bullet2"), 60, 60);
                setSize(20, 20);
                setAnimation(sprite);
                sprite.setFrameRate(12);
                sprite.playRange(0, 3, true);
                setRadius(7);
                viewMargin = 0.1f;
                damage = 2.0f;
                bounciness = 1.0f;
                airDrag = 0.0f;
                groundFriction = 0.0f;
                locked = false;
                launchSpeed = 550;
                break;
            case 3: // Projectile type 3
                sprite = new FrameAnimation(MainGame.atlas.findRegion("bullet3"), 75, 75);
                setSize(40, 40);
                setAnimation(sprite);
                sprite.setFrameRate(12);
                sprite.playRange(0, 7, true);
                setRadius(9);
                viewMargin = 0.1f;
                damage = 5.0f;
                bounciness = 0.0f;
                airDrag = 0.0f;
                groundFriction = 0.0f;
                locked = false;
                launchSpeed = 450;
                break;
            case 4: // Projectile type 4
                sprite = new FrameAnimation(MainGame.atlas.findRegion("bulletcat1"), 100, 100);
                setSize(30, 30);
                setAnimation(sprite);
                sprite.setFrameRate(12);
                // Repeated indices hold frames longer: in this ten-step loop, frames 0 and 1 each
                // appear twice and frames 2 and 3 three times.
                sprite.setFrameIndices(new int[]{0, 0, 1, 1,2,2,2,3,3,3}, true);
                setRadius(7);
                viewMargin = 0.1f;
                damage = 8.0f;
                bounciness = 0.0f;
                airDrag = 0.0f;
                groundFriction = 0.0f;
                locked = true;
                launchSpeed = 350;
                break;
        }
    }

    // Called when the projectile collides with another collider
    @Override
    public void onCollision(Collider other) {
        // A later collision with something that is not a BrickBlock leaves target at the earlier
        // brick, because it is not cleared here.
        if (other instanceof BrickBlock)
            target = other;
        fire(new ScoreEvent(1));
    }

    // Fires event 2
    @Override
    public void onOutOfView() {
        fire(new ScoreEvent(2));
    }

    // Launches the projectile in the specified direction
    public void launch(boolean right) {
        setVelocityXY(0.0f, 0.0f);
        // For example, a type 2 projectile launched with right false gets speed -550.
        speed = right ? launchSpeed : -launchSpeed;
        setVelocityX(speed);
    }

}
