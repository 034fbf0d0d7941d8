// Stand-in for the obfuscated libGDX scene2d EventListener (com.badlogic.gdx.scenes.scene2d.EventListener).
package b.a.a.g.a;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * EventListener whose handle method is called a.
 */
public interface d_2 extends EventListener {
    boolean a(c_2 event);

    @Override
    default boolean handle(Event event) {
        return a(c_2.of(event));
    }
}
