/*
 * Feeds touches on a Joystick into its direction: a press or a drag picks right or left from the
 * local x, and a release goes back to neutral. Each handler also calls the ClickListener version,
 * so its press tracking stays current.
 */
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
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // x is local to the joystick, e.g. with width 150, x 100 gives right (1) and x 40 gives
        // left (2).
        this.owner.selectDirection(x, y);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        this.owner.selectDirection(x, y);
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.setDirection(0);
        super.touchUp(event, x, y, pointer, button);
    }
}
