package game.input;

import b.a.a.g.a.b.f;
import b.a.a.g.a.e;
import game.entities.MainGame;

public class Joystick extends e {
    private int direction;
    private f baseImage;
    private f leftImage;
    private f rightImage;


    public Joystick(float size) {
        f background = baseImage = new f(MainGame.atlas.findRegion("joystick"));
        b(background);
        float f2 = 1.0f;
        // Only scales up: n() of 100 with size 150 gives f2 = 1.5; a larger image keeps f2 = 1.
        if (background.n() < size) {
            f2 = size / this.baseImage.n();
        }
        this.baseImage.c(this.baseImage.n() * f2);
        this.baseImage.g(this.baseImage.y() * f2);
        d(this.baseImage.y(), this.baseImage.n());

        this.rightImage = new f(MainGame.atlas.findRegion("joystick_right"));
        // Both overlays take this group's y() and n(), set after the scaling above.
        this.rightImage.d(y(), n());
        b(this.rightImage);


        this.leftImage = new f(MainGame.atlas.findRegion("joystick_left"));
        this.leftImage.d(y(), n());
        b(this.leftImage);


        setDirection(0);
        b(new JoystickListener(this));
    }

    // 0 = neutral, 1 = right, 2 = left
    void setDirection(int i) {
        // All three are cleared first, so exactly one shows for 0, 1 or 2; any other value shows
        // none but is still stored.
        this.baseImage.b(false);
        this.rightImage.b(false);
        this.leftImage.b(false);
        if (i == 0) {
            this.baseImage.b(true);
        }
        if (i == 1) {
            this.rightImage.b(true);
        }
        if (i == 2) {
            this.leftImage.b(true);
        }
        this.direction = i;
    }

    final void selectDirection(float f, float f2) {
        // x exactly at half of y() gives 2, since the test is strict.
        setDirection(f > y() / 2.0f ? 1 : 2);
    }

    public boolean isLeft() {
        return this.direction == 2;
    }

    public boolean isRight() {
        return this.direction == 1;
    }
}
