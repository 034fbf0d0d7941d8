/*
 * Receives FrameAnimation's keyframe changes through onFrame, and the end of a one-shot sequence
 * through onComplete.
 */
package app.scene;

public interface AnimationListener {
    void onFrame(int index);

    void onComplete();
}
