package game.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ButtonPair extends Group {
    boolean pressed;
    Image leftButton;
    Image rightButton;

    public ButtonPair(Image background, Image background2, float f) {
        this.leftButton = background;
        this.rightButton = background2;
        // Only leftButton's getHeight() is compared; when it is below f, both images get
        // setSize(f, f).
        if (this.leftButton.getHeight() < f) {
            background.setSize(f, f);
            background2.setSize(f, f);
        }
        addActor(this.rightButton);
        addActor(this.leftButton);
        // Read after the optional resize, so it follows rightButton's final size.
        setSize(this.rightButton.getWidth(), this.rightButton.getHeight());
        this.leftButton.setVisible(true);
        this.rightButton.setVisible(false);
        addListener(new ButtonPairListener(this));
    }

    public boolean isPressed() {
        return this.pressed;
    }
}
