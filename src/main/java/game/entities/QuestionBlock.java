package game.entities;

import app.physics.collide.Collider;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Locked block that releases at most one reward per hit. Once markEmpty has run, hit() does
 * nothing.
 */
public class QuestionBlock extends Collider {
    // Level instance associated with this QuestionBlock
    LevelScreen level;

    // Variables to track the state of the QuestionBlock
    private boolean empty; // Whether the block is empty
    private boolean hasDoubleJump; // Whether the block has a double jump
    private boolean hasHeart; // Whether the block has a heart
    private boolean hasStar; // Whether the block has a star
    private int itemCount; // Number of items in the block
    private int coinCount; // Number of coins in the block

    // Timer for the hit animation
    private float hitTimer;

    // Image instances for the QuestionBlock's appearance
    private Image questionSprite; // Sprite for the question mark
    private Image hitSprite; // Sprite for the hit animation
    private Image stoneSprite; // Sprite for the empty block

    // Constructor for the QuestionBlock class
    public QuestionBlock(LevelScreen level, Rectangle size) {
        // Initialize the level instance
        this.level = level;

        // Set the size of the QuestionBlock
        setSize(size.width, size.height);

        // Initialize the image instances
        questionSprite = new Image(MainGame.atlas.findRegion("block_question"));
        hitSprite = new Image(MainGame.atlas.findRegion("mystery_box_hit"));
        stoneSprite = new Image(MainGame.atlas.findRegion("block_stone"));

        // Set the initial shadow to the question mark sprite
        setShadow(questionSprite);

        // Lock the QuestionBlock
        locked = true;
    }

    // Mark the QuestionBlock as empty and update its appearance
    private void markEmpty() {
        setShadow(stoneSprite);
        empty = true;
    }

    // Hit the QuestionBlock and release a reward based on its contents
    public void hit() {
        // Checks run in a fixed order: coins, item count, heart, double jump, star. Coins leave the
        // block usable until they run out; any other reward empties it at once.
        if (empty) return; // If the block is already empty, do nothing

        // The coin sound plays on every non-empty hit, whatever is released.
        MainGame.soundPlayer.play("coin");

        // If the block has coins, release a coin and update its appearance
        if (coinCount > 0) {
            level.dropCoinFromMystery(this);
            // The hit sprite shows for 0.1 seconds; update then restores the question sprite, or
            // stone if the block is empty.
            hitTimer = 0.1f;
            setShadow(hitSprite);
            // With coinCount 3 the block gives three coins, and the fourth hit falls through to
            // the item checks.
            coinCount--;
            return;
        }

        // If the block has items, release a powerup and mark the block as empty
        if (itemCount > 0) {
            PowerupTwo ammo = new PowerupTwo(itemCount);
            // Every release uses this placement. A block getWidth() of 32 and an item getWidth() of
            // 16 give an x offset of 8.
            ammo.setX(getX() + (getWidth() - ammo.getWidth()) / 2.0f);
            ammo.setY(getTop() + (ammo.getHeight() / 2.0f));
            // Powerups start inactive and rise at 70; the flower pickup below rises at 90 and is
            // not deactivated.
            ammo.setLocked(false);
            level.addToMainStage(ammo);
            ammo.setVelocityY(70.0f);
            markEmpty();
            return;
        }

        // If the block has a heart, release a floating heart and mark the block as empty
        if (hasHeart) {
            FloatingHeart heart = new FloatingHeart();
            heart.setX(getX() + (getWidth() - heart.getWidth()) / 2.0f);
            heart.setY(getTop() + (heart.getHeight() / 2.0f));
            level.addToMainStage(heart);
            heart.setVelocityY(70.0f);
            markEmpty();
            return;
        }

        // If the block has a double jump, release a PowerupOne and mark the block as empty
        if (hasDoubleJump) {
            PowerupOne doubleJump = new PowerupOne();
            doubleJump.setX(getX() + (getWidth() - doubleJump.getWidth()) / 2.0f);
            doubleJump.setY(getTop() + (doubleJump.getHeight() / 2.0f));
            doubleJump.setLocked(false);
            level.addToMainStage(doubleJump);
            doubleJump.setVelocityY(70.0f);
            markEmpty();
            return;
        }

        // If the block has a star, release a flower pickup and mark the block as empty
        if (hasStar) {
            FlowerPickup flowerPickup = new FlowerPickup();
            flowerPickup.setX(getX() + (getWidth() - flowerPickup.getWidth()) / 2.0f);
            flowerPickup.setY(getTop() + (flowerPickup.getHeight() / 2.0f));
            flowerPickup.setVelocityY(90.0f);
            level.addToMainStage(flowerPickup);
            // The handler takes the pickup out of the level when it fires event 1.
            flowerPickup.addListener(new BlockHitHandler(this, flowerPickup));
            markEmpty();
            return;
        }

        // If none of the above conditions are met, mark the block as empty
        markEmpty();
    }

    // Enable the heart flag
    public void enableHeart() {
        hasHeart = true;
    }

    // Enable the star flag
    public void enableStar() {
        hasStar = true;
    }

    // Set the number of items in the block
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    // Set the number of coins in the block
    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    // Set the double jump flag
    public void setHasDoubleJump(boolean hasDoubleJump) {
        this.hasDoubleJump = hasDoubleJump;
    }

    // Update the QuestionBlock
    @Override
    public void update(float delta) {
        super.update(delta);

        // hitTimer is set only on coin hits.
        if (hitTimer > 0.0f) {
            hitTimer -= delta;
            if (hitTimer <= 0.0f) {
                setShadow(questionSprite);
                // A block emptied during the 0.1 seconds must end on stone, so this overrides the
                // question sprite.
                if (empty) {
                    setShadow(stoneSprite);
                }
            }
        }
    }
}
