// Stand-in for app.engine.core.scenes.stage.InputEvent, a readable name of the libGDX scene2d InputEvent.
package app.engine.core.scenes.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stands for an InputEvent fired by libGDX in the readable-named ClickListener's clicked callback.
 */
public class InputEvent extends com.badlogic.gdx.scenes.scene2d.InputEvent {
    private final com.badlogic.gdx.scenes.scene2d.InputEvent event;

    private InputEvent(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        this.event = event;
    }

    public static InputEvent of(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        return new InputEvent(event);
    }

    @Override
    public Actor getTarget() {
        return event.getTarget();
    }
}
