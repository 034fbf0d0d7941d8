package game.input;

import b.a.a.g.a.b.f;
import b.a.a.g.a.e;

public class ButtonPair extends e {
    boolean pressed;
    f leftButton;
    f rightButton;

    public ButtonPair(f background, f background2, float f) {
        this.leftButton = background;
        this.rightButton = background2;
        // Only leftButton's n() is compared; when it is below f, both images get d(f, f).
        if (this.leftButton.n() < f) {
            background.d(f, f);
            background2.d(f, f);
        }
        b(this.rightButton);
        b(this.leftButton);
        // Read after the optional resize, so it follows rightButton's final size.
        d(this.rightButton.y(), this.rightButton.n());
        this.leftButton.b(true);
        this.rightButton.b(false);
        b(new ButtonPairListener(this));
    }

    public boolean isPressed() {
        return this.pressed;
    }
}
