/*
 * Cuts a sprite sheet region into equal keyframes and draws one keyframe per draw call, either a
 * fixed frame or a timed sequence of keyframe indices. setFrame shows a fixed frame, while
 * setFrameIndices or playRange start a sequence that draw advances by the delta it is given.
 * Registered AnimationListeners get onFrame from setFrame and whenever draw shows a different
 * index, and onComplete when a non-looping sequence ends. lastFrameIndex is shared by setFrame,
 * draw and getFrameIndex.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class FrameAnimation extends Sprite {
    /**
     * Read once in the constructor and applied only to the drawn frameWidth and frameHeight;
     * keyframes are still cut at the unscaled size. E.g. 0.5 with 64x64 cells draws 32x32.
     */
    public static float defaultScale = 1;
    protected TextureRegion currentFrame;
    protected TextureRegion[] keyFrames;
    /**
     * Sequence positions advanced per second of accumulated delta; 30 unless setFrameRate changes
     * it.
     */
    protected int frameRate;
    /**
     * Seconds into the current sequence; setFrameIndices resets it to 0.
     */
    protected float stateTime;
    /**
     * Keyframe indices being played; null means currentFrame is drawn still and time does not
     * advance.
     */
    protected int[] frameIndices;
    protected boolean looping;
    // 2 draws from the position as bottom-left corner, any other value centers the frame on it
    public int playMode;
    /**
     * Raw Array created on the first addListener, which is why every notify loop checks for null.
     */
    protected Array listeners;
    public int frameWidth, frameHeight;
    /**
     * Keyframe index last set or drawn; draw compares against it so onFrame fires only when the
     * index changes.
     */
    private int lastFrameIndex;

    /**
     * width and height are the unscaled cell size used to cut the region.
     */
    public FrameAnimation(TextureRegion region, int width, int height) {
        playMode = 1;
        frameRate = 30;
        stateTime = 0;
        frameWidth = (int) (width * FrameAnimation.defaultScale);
        frameHeight = (int) (height * FrameAnimation.defaultScale);
        // Keyframes are cut row by row. E.g. a region 256 wide and 128 high with 64x64 frames give 4
        // columns and 8 frames, with frame 5 at x 64, y 64.
        int columns = region.getRegionWidth() / width;
        int i = 0;
        int count = region.getRegionHeight() / height * columns;
        keyFrames = new TextureRegion[count];
        int x, y;
        for (i = 0; i < count; i++) {
            x = (i % columns) * width;
            y = (i / columns) * height;
            keyFrames[i] = new TextureRegion(region, x, y, width, height);

        }
        // Needs at least one keyframe, i.e. a region at least width wide and height high; no
        // listener exists yet, so nothing is notified.
        setFrame(0);
    }

    public void setFrameRate(int rate) {
        this.frameRate = rate;
    }

    /**
     * Plays keyframes start through end inclusive, e.g. 2 and 5 give {2, 3, 4, 5}; start must not
     * exceed end.
     */
    public void playRange(int start, int end, boolean loop) {
        int[] idx = new int[end - start + 1];
        int i = 0;
        while (start <= end) {
            idx[i++] = start;
            start++;
        }
        setFrameIndices(idx, loop);
    }

    public void addListener(AnimationListener listener) {
        if (listeners == null)
            listeners = new Array();
        // Duplicates are kept, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public void draw(Batch b, float delta, float alpha) {
        float x;
        float y;
        // The tint becomes white with the given alpha, so the Sprite's own color does not reach
        // the batch.
        b.setColor(1, 1, 1, alpha);
        if (playMode == 2) {
            x = getX();
            y = getY();
        } else {
            x = getX() - frameWidth / 2.0F;
            y = getY() - frameHeight / 2.0F;
        }
        if (frameIndices == null) {
            // With no sequence the still frame is drawn with its origin at its center, so scale
            // and rotation act about the center.
            b.draw(currentFrame, x, y, frameWidth / 2, frameHeight / 2, frameWidth, frameHeight, getScaleX(), getScaleY(), getRotation());
        } else {
            stateTime += delta;
            // E.g. frameRate 30 and stateTime 0.1 give position 3 in frameIndices.
            int idx = (int) (stateTime * frameRate);
            // Reaching the last position ends a one-shot sequence. Its last keyframe stays shown,
            // and frameIndices is cleared so later draws show it statically. onFrame fires for it
            // as for any new keyframe, then onComplete fires once.
            if (idx >= frameIndices.length - 1) {
                if (!looping) {
                    currentFrame = keyFrames[frameIndices[frameIndices.length - 1]];
                    if (listeners != null) for (int i = 0; i < listeners.size; i++)
                        if (frameIndices[frameIndices.length - 1] != lastFrameIndex)
                            ((AnimationListener) listeners.get(i)).onFrame(frameIndices[frameIndices.length - 1]);
                    lastFrameIndex = frameIndices[frameIndices.length - 1];
                    this.frameIndices = null;
                    b.draw(currentFrame, x, y, frameWidth / 2, frameHeight / 2, frameWidth, frameHeight, getScaleX(), getScaleY(), getRotation());
                    if (listeners != null) for (int i = 0; i < listeners.size; i++)
                        ((AnimationListener) listeners.get(i)).onComplete();
                    return;
                } else {
                    // Wraps time into one pass of the sequence. E.g. 4 indices at 30 give a pass
                    // of about 0.133 s, and stateTime 0.15 becomes about 0.017, position 0.
                    stateTime = stateTime % ((float) frameIndices.length / frameRate);
                    idx = (int) (stateTime * frameRate);
                }
            }
            currentFrame = keyFrames[frameIndices[idx]];

            if (currentFrame != null)
                b.draw(currentFrame, x, y, frameWidth / 2, frameHeight / 2, frameWidth, frameHeight, getScaleX(), getScaleY(), getRotation());

            // Listeners are notified after the frame is drawn.
            if (listeners != null) for (int i = 0; i < listeners.size; i++)
                if (frameIndices[idx] != lastFrameIndex)
                    ((AnimationListener) listeners.get(i)).onFrame(frameIndices[idx]);

            lastFrameIndex = frameIndices[idx];
        }
    }

    /**
     * Replaces any running sequence and restarts its time. lastFrameIndex is kept, so a first
     * index equal to the one already shown gives no onFrame.
     */
    public void setFrameIndices(int[] indices, boolean loop) {
        stateTime = 0;
        this.frameIndices = indices;
        looping = loop;
    }

    /**
     * Stops any sequence and fires onFrame even when frameIndex is already shown.
     */
    public void setFrame(int frameIndex) {
        frameIndices = null;
        currentFrame = keyFrames[frameIndex];
        lastFrameIndex = frameIndex;
        if (listeners != null)
            for (int i = 0; i < listeners.size; i++)
                ((AnimationListener) listeners.get(i)).onFrame(frameIndex);
    }

    public void clearListeners() {
        if (listeners != null)
            listeners.clear();
    }

    /**
     * An index into keyFrames, not a position within the sequence.
     */
    public int getFrameIndex() {
        return lastFrameIndex;
    }
}
