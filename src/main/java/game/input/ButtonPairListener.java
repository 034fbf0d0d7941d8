package game.input;

import b.a.a.g.a.c.c_2;
import b.a.a.g.a.g;

class ButtonPairListener extends c_2 {

    final ButtonPair owner;

    ButtonPairListener(ButtonPair owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(g actor, float f, float f2, int i, int i2) {
        this.owner.pressed = true;
        this.owner.leftButton.b(false);
        this.owner.rightButton.b(true);
        return true;
    }

    @Override
    public void b(g actor, float f, float f2, int i, int i2) {
        this.owner.leftButton.b(true);
        this.owner.rightButton.b(false);
        this.owner.pressed = false;
    }

}
