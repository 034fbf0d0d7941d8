// Stand-in for the obfuscated libGDX scene2d InputEvent (com.badlogic.gdx.scenes.scene2d.InputEvent).
package b.a.a.g.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Stands for an InputEvent fired by libGDX in the lettered ClickListener callbacks (c.c_2), which
 * hand the event itself back to libGDX.
 */
public class g extends InputEvent {
    public final InputEvent event;

    private g(InputEvent event) {
        this.event = event;
    }

    public static g of(InputEvent event) {
        return new g(event);
    }
}
