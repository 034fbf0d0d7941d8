package game.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class JoystickListener extends ClickListener {


    final Joystick owner;

    JoystickListener(Joystick owner) {
        this.owner = owner;
    }

    /**
     * This touchDown and touchDragged both pick 1 or 2 from x; touchUp returns to 0.
     */
    @Override
    public boolean touchDown(InputEvent actor, float f, float f2, int i, int i2) {
        this.owner.selectDirection(f, f2);
        return super.touchDown(actor, f, f2, i, i2);
    }

    @Override
    public void touchDragged(InputEvent actor, float f, float f2, int i) {
        this.owner.selectDirection(f, f2);
        super.touchDragged(actor, f, f2, i);
    }

    @Override
    public void touchUp(InputEvent actor, float f, float f2, int i, int i2) {
        this.owner.setDirection(0);
        super.touchUp(actor, f, f2, i, i2);
    }
}
