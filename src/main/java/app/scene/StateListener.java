/*
 * A single callback: onState gets the step number and returns nothing.
 */
package app.scene;

/**
 * Told by GameScreen.setStep of each step a screen reaches.
 */
public interface StateListener {
    void onState(int step);
}
