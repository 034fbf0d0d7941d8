package app.settings;

import b.a.a.g.a.b_2;
import b.a.a.g.a.c_2;
import b.a.a.g.a.d_2;

public class ScoreListener implements d_2 {
    protected void onScore(int value, com.badlogic.gdx.scenes.scene2d.Actor target) {
        throw null;
    }

    /**
     * Passes each ScoreEvent's value and d() to onScore, and returns true for every event, scores
     * or not.
     */
    @Override
    public boolean a(c_2 e) {
        if (e instanceof ScoreEvent) {
            ScoreEvent pie = (ScoreEvent) e;
            b_2 pib = pie.d();
            onScore(pie.getValue(), pib);
        }
        return true;
    }
}
