// Stand-in for the obfuscated libGDX scene2d Event (com.badlogic.gdx.scenes.scene2d.Event).
package b.a.a.g.a;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * An Event under its obfuscated name. Events that libGDX fires itself (input events) reach the
 * project's d_2 listeners wrapped in one of these, which reads and sets the target of the event
 * it stands for.
 */
public class c_2 extends Event {
    private final Event event;

    public c_2() {
        event = this;
    }

    private c_2(Event event) {
        this.event = event;
    }

    static c_2 of(Event event) {
        return event instanceof c_2 ? (c_2) event : new c_2(event);
    }

    public b_2 d() {
        return (b_2) event.getTarget();
    }

    public void b(b_2 target) {
        event.setTarget(target);
    }
}
