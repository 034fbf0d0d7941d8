package game.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.entities.MainGame;

public class Joystick extends Group {
    private int direction;
    private Image baseImage;
    private Image leftImage;
    private Image rightImage;


    public Joystick(float size) {
        baseImage = new Image(MainGame.atlas.findRegion("joystick"));
        addActor(baseImage);
        float scale = 1.0f;
        // Only scales up: getHeight() of 100 with size 150 gives scale = 1.5; a larger image keeps
        // scale = 1.
        if (baseImage.getHeight() < size) {
            scale = size / this.baseImage.getHeight();
        }
        this.baseImage.setHeight(this.baseImage.getHeight() * scale);
        this.baseImage.setWidth(this.baseImage.getWidth() * scale);
        setSize(this.baseImage.getWidth(), this.baseImage.getHeight());

        this.rightImage = new Image(MainGame.atlas.findRegion("joystick_right"));
        // Both overlays take this group's getWidth() and getHeight(), set after the scaling above.
        this.rightImage.setSize(getWidth(), getHeight());
        addActor(this.rightImage);


        this.leftImage = new Image(MainGame.atlas.findRegion("joystick_left"));
        this.leftImage.setSize(getWidth(), getHeight());
        addActor(this.leftImage);


        setDirection(0);
        addListener(new JoystickListener(this));
    }

    // 0 = neutral, 1 = right, 2 = left
    void setDirection(int direction) {
        // All three are cleared first, so exactly one shows for 0, 1 or 2; any other value shows
        // none but is still stored.
        this.baseImage.setVisible(false);
        this.rightImage.setVisible(false);
        this.leftImage.setVisible(false);
        if (direction == 0) {
            this.baseImage.setVisible(true);
        }
        if (direction == 1) {
            this.rightImage.setVisible(true);
        }
        if (direction == 2) {
            this.leftImage.setVisible(true);
        }
        this.direction = direction;
    }

    final void selectDirection(float x, float y) {
        // x exactly at half of getWidth() gives 2, since the test is strict.
        setDirection(x > getWidth() / 2.0f ? 1 : 2);
    }

    public boolean isLeft() {
        return this.direction == 2;
    }

    public boolean isRight() {
        return this.direction == 1;
    }
}
