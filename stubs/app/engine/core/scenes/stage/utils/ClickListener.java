// Stand-in for app.engine.core.scenes.stage.utils.ClickListener, a readable name of the libGDX scene2d ClickListener.
package app.engine.core.scenes.stage.utils;

import app.engine.core.scenes.stage.InputEvent;

/**
 * A ClickListener whose subclasses override clicked with the readable-named InputEvent; libGDX's
 * clicked calls reach that override.
 */
public class ClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        clicked(InputEvent.of(event), x, y);
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
