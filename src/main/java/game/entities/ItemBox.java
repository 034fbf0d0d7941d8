/*
 * A collectable box collider drawn from the box_coins frames, which blinks between two frames on a
 * looped index list. It starts locked, with box type 1. setLocked and setBoxType let the level
 * change both later, and update adds nothing to Collider's own update. Its animation listener has
 * empty callbacks.
 */
package game.entities;

import app.scene.FrameAnimation;
import app.physics.collide.Collider;

/**
 * A locked sensor collider of box type 1 unless setBoxType changes it.
 */
public class ItemBox extends Collider {
    // Animation for the box
    private FrameAnimation animation;

    // Type of the box
    private int boxType;

    // Unused counter
    private int counter = 0;


    // Constructor to initialize properties and animation of the box
    public ItemBox() {
        // Lock the box
        locked = true;

        // Make the box a sensor
        tagged = true;

        // Initialize the animation with the texture atlas region and dimensions
        animation = new FrameAnimation(MainGame.atlas.findRegion("box_coins"), 80, 80);
        // The collider is 64 square, while the atlas frames are cut at 80 by 80.
        setSize(64.0f, 64.0f);
        // The animation is attached after setSize, so the 64 by 64 body stays as set above.
        setAnimation(animation);
        animation.setFrameRate(12);
        // 20 entries at 12 frames per second make one loop last about 1.67 seconds, switching
        // unevenly between frames 0 and 1.
        animation.setFrameIndices(new int[]{0,0,0,1,1,1,0,0,1,1,0,0,0,0,1,1,1,1,0,1} ,true );

        // Add a listener to the animation
        animation.addListener(new ItemBoxListener(this));

        // Set the type of the box
        boxType = 1;
    }

    // Method to get the type of the box
    public int getBoxType() {
        return boxType;
    }

    // Method to set the type of the box
    public void setBoxType(int boxType) {
        // No range check is done, so any int is stored.
        this.boxType = boxType;
    }

    // Method to set the box's locked flag
    public void setLocked(boolean locked) {
        // Writes the inherited locked flag directly. The constructor has already set it to true.
        this.locked = locked;
    }

    // Method called every frame to update the box state
    @Override
    public void update(float delta) {
        // Call the parent class's update method
        super.update(delta);
    }
}
