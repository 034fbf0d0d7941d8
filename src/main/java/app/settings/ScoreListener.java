package app.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class ScoreListener implements EventListener {
    protected void onScore(int value, Actor target) {
        throw null;
    }

    /**
     * Passes each ScoreEvent's value and getTarget() to onScore, and returns true for every event,
     * scores or not.
     */
    @Override
    public boolean handle(Event event) {
        if (event instanceof ScoreEvent) {
            ScoreEvent scoreEvent = (ScoreEvent) event;
            onScore(scoreEvent.getValue(), scoreEvent.getTarget());
        }
        return true;
    }
}
