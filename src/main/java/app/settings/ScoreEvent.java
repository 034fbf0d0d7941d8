/*
 * A scene2d Event that carries one integer value, fixed at construction, which ScoreListener
 * reads.
 */
package app.settings;

import com.badlogic.gdx.scenes.scene2d.Event;

public class ScoreEvent extends Event {
    private int value;

    public ScoreEvent(int value) {

        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
