/*
 * Keeps a ButtonPair's pressed flag and its image swap in step with touches: touchDown shows
 * downImage and sets pressed, and touchUp shows upImage again and clears it.
 */
package game.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonPairListener extends ClickListener {

    final ButtonPair owner;

    ButtonPairListener(ButtonPair owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.pressed = true;
        this.owner.upImage.setVisible(false);
        this.owner.downImage.setVisible(true);
        // Returning true makes scene2d send the matching touchUp to this listener; ClickListener's
        // own touchDown is not called, so its click tracking is not updated here.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.upImage.setVisible(true);
        this.owner.downImage.setVisible(false);
        this.owner.pressed = false;
    }

}
