package game.input;

import b.a.a.g.a.c.c_2;
import b.a.a.g.a.g;

class JoystickListener extends c_2 {


    final Joystick owner;

    JoystickListener(Joystick owner) {
        this.owner = owner;
    }

    /**
     * This a and the 4-argument b both pick 1 or 2 from x; the 5-argument b returns to 0.
     */
    @Override
    public boolean a(g actor, float f, float f2, int i, int i2) {
        this.owner.selectDirection(f, f2);
        return super.a(actor, f, f2, i, i2);
    }

    @Override
    public void b(g actor, float f, float f2, int i) {
        this.owner.selectDirection(f, f2);
        super.b(actor, f, f2, i);
    }

    @Override
    public void b(g actor, float f, float f2, int i, int i2) {
        this.owner.setDirection(0);
        super.b(actor, f, f2, i, i2);
    }
}
