// Stand-in for app.engine.core.scenes.stage.ui.ImageButton, a readable name of the libGDX scene2d ImageButton.
package app.engine.core.scenes.stage.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * ImageButton under a readable name.
 */
public class ImageButton extends com.badlogic.gdx.scenes.scene2d.ui.ImageButton {

    public ImageButton(Drawable imageUp, Drawable imageDown) {
        super(imageUp, imageDown);
    }
}
