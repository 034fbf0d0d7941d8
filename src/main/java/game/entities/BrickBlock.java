package game.entities;

import app.physics.collide.Collider;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

// This class represents a brick block that the player can interact with
public class BrickBlock extends Collider {
    // Constructor that initializes the brick block with a specific size and appearance
    public BrickBlock(Rectangle size) {
        // Set the size of the brick block to 60% of the provided size
        setSize(size.width * 0.6f, size.height * 0.6f);

        // Set the appearance of the brick block using a texture region from the atlas
        setShadow(new Image(MainGame.atlas.findRegion("block_brick")));
    }
}
