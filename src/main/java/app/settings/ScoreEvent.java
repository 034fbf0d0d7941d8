package app.settings;

import b.a.a.g.a.c_2;

/**
 * Event carrying one int, read back by ScoreListener through getValue().
 */
public class ScoreEvent extends c_2 {
    private int value;

    public ScoreEvent(int value) {

        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
