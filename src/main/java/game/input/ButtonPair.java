package game.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ButtonPair extends Group {
    boolean pressed;
    Image upImage;
    Image downImage;

    public ButtonPair(Image upImage, Image downImage, float minSize) {
        this.upImage = upImage;
        this.downImage = downImage;
        // Only upImage's getHeight() is compared; when it is below minSize, both images get
        // setSize(minSize, minSize).
        if (this.upImage.getHeight() < minSize) {
            upImage.setSize(minSize, minSize);
            downImage.setSize(minSize, minSize);
        }
        addActor(this.downImage);
        addActor(this.upImage);
        // Read after the optional resize, so it follows downImage's final size.
        setSize(this.downImage.getWidth(), this.downImage.getHeight());
        this.upImage.setVisible(true);
        this.downImage.setVisible(false);
        addListener(new ButtonPairListener(this));
    }

    public boolean isPressed() {
        return this.pressed;
    }
}
