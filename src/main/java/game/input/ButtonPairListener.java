package game.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonPairListener extends ClickListener {

    final ButtonPair owner;

    ButtonPairListener(ButtonPair owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent actor, float f, float f2, int i, int i2) {
        this.owner.pressed = true;
        this.owner.leftButton.setVisible(false);
        this.owner.rightButton.setVisible(true);
        return true;
    }

    @Override
    public void touchUp(InputEvent actor, float f, float f2, int i, int i2) {
        this.owner.leftButton.setVisible(true);
        this.owner.rightButton.setVisible(false);
        this.owner.pressed = false;
    }

}
