package game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

// This class represents an icon for a level in the game
public class LevelIcon extends Group {
    // Icons for different states of the level icon
    protected Image icon = new Image(MainGame.atlas.findRegion("level_icon"));
    protected Image hiliteIcon;
    protected Image lockIcon;
    protected Image flagIcon;

    // Labels for displaying the level number and score
    private Label numberLabel;
    private Label scoreLabel;

    // Flags to track the selection and lock state of the level icon
    private boolean selected;
    /**
     * Starts true, as the lock icon shows; only unlock() clears it.
     */
    private boolean locked = true;

    // Variables for pulsing the highlight icon when selected
    private float pulseAlpha = 1.0f;
    private boolean pulsingDown;

    // Array of icon names for different level icons
    private String[] iconNames = {"licon1", "licon2", "licon3", "licon4"};

    // The level number associated with this icon
    private int level;

    // Constructor for LevelIcon
    public LevelIcon(int level, int iconId) {
        // Initialize the icon with a specific icon ID
        this.icon = new Image(MainGame.atlas.findRegion(this.iconNames[iconId % this.iconNames.length]));

        // Set the level number
        this.level = level;

        // Set up the level icon based on the level number
        setup(level);
    }

    // Get the level number associated with this icon
    public int getLevel() {
        return level;
    }

    // Check if the level is locked
    public boolean isLocked() {
        return locked;
    }

    // Select the level icon and update the UI
    public void select() {
        // Nothing in this class sets selected back to false, so the pulse keeps running once
        // select() is called.
        selected = true;
        hiliteIcon.setVisible(true);
        scoreLabel.setVisible(false);
        flagIcon.setVisible(false);
    }

    // Unlock the level icon and update the UI
    public void unlock() {
        locked = false;
        lockIcon.setVisible(false);
        scoreLabel.setVisible(true);
        numberLabel.setVisible(true);
        flagIcon.setVisible(true);
    }

    // Update the level icon's appearance
    @Override
    public void act(float deltaTime) {
        // Update the pulsing effect if the level icon is selected
        if (selected) {
            if (pulsingDown) {
                // Alpha moves 4 per second between 0 and 1, so fading out and back takes 0.5
                // seconds. Clamping at either end flips the direction.
                pulseAlpha += deltaTime * 4.0f;
                if (pulseAlpha > 1.0f) {
                    pulseAlpha = 1.0f;
                    pulsingDown = false;
                }
            } else {
                pulseAlpha -= deltaTime * 4.0f;
                if (pulseAlpha < 0.0f) {
                    pulseAlpha = 0.0f;
                    pulsingDown = true;
                }
            }
            // The colour stays white; only the alpha changes.
            hiliteIcon.setColor(1.0f, 1.0f, 1.0f, pulseAlpha);
        }
        // super.act runs on every tick, whether selected or not.
        super.act(deltaTime);
    }

    // Set up the level icon with the specified level number
    public void setup(int level) {
        addActor(icon);

        // The offsets below read this object's getWidth() and getHeight(), so setSize is given the
        // icon's values first.
        setSize(icon.getWidth(), icon.getHeight());

        hiliteIcon = new Image(MainGame.atlas.findRegion("level_icon_hilite"));
        addActor(hiliteIcon);
        // Offset by half the difference in size. For example, 100 and 80 give 10.
        hiliteIcon.setX((getWidth() - hiliteIcon.getWidth()) / 2);
        hiliteIcon.setY((getHeight() - hiliteIcon.getHeight()) / 2);
        // Starts with setVisible(false); only select() passes true.
        hiliteIcon.setVisible(false);

        lockIcon = new Image(MainGame.atlas.findRegion("level_icon_lock"));
        addActor(lockIcon);
        lockIcon.setX((getWidth() - lockIcon.getWidth()) / 2);
        lockIcon.setY((getHeight() - lockIcon.getHeight()) / 2);

        // Add the event listener
        addCaptureListener(new ActionDispatchListener(this));

        // Create a label showing the value stored for this level
        LabelStyle scoreLabelStyle = new LabelStyle();
        scoreLabelStyle.font = MainGame.font36;
        scoreLabelStyle.fontColor = new Color(Color.WHITE);
        // The text is getLevelScore(level) turned into a string by concatenation.
        scoreLabel = new Label(MainGame.saveData.getLevelScore(level) + "", scoreLabelStyle);
        addActor(scoreLabel);
        scoreLabel.setY((icon.getY()-scoreLabel.getHeight())+10);
        scoreLabel.setX((icon.getWidth() - scoreLabel.getWidth()) / 2);

        // Create a label for the level number
        LabelStyle levelNumberLabelStyle = new LabelStyle();
        levelNumberLabelStyle.font = MainGame.font36;
        levelNumberLabelStyle.fontColor = new Color(Color.GREEN);
        numberLabel = new Label(level+"", levelNumberLabelStyle);
        addActor(numberLabel);
        numberLabel.setY((icon.getHeight() - numberLabel.getHeight()) / 2);
        numberLabel.setX((icon.getWidth() - numberLabel.getWidth()) / 2);

        flagIcon = new Image(MainGame.atlas.findRegion("flag_icon"));
        addActor(flagIcon);
        flagIcon.setPosition(16, 16);
    }
}
