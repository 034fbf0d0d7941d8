/*
 * Click handler that calls toggle on its ToggleButton, which flips the state and fires the
 * matching score event.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {
    final ToggleButton button;

    ToggleClickListener(ToggleButton button) {
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
       button.toggle();
    }
}
