package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Draws an animation and an optional shadow Group, both placed from this actor's position;
 * shadowFirst decides which is drawn first.
 */
public class ShadowedActor extends Actor {

    public boolean active = false;
    public static boolean globalPause;
    protected float offsetX = 0;
    protected float offsetY = 0;
    protected float shadowX = 0;
    protected float shadowY = 0;
    protected boolean shadowFirst = false;
    private FrameAnimation animation = null;
    private Group shadow;
    private Vector2 offsetVector = new Vector2();


    private void drawAnimation(Batch batch, float parentAlpha) {
        // The x offset is multiplied by getScaleX() in both branches, the y offset is not. With a
        // non-zero getRotation() the offset also passes through
        // offsetVector.rotateDeg(getRotation()).
        if (getRotation() != 0 && (offsetX != 0 || offsetY != 0)) {
            animation.setRotation(getRotation());
            offsetVector.set(offsetX * getScaleX(), offsetY);
            offsetVector.rotateDeg(getRotation());
            animation.setPosition(getX() + offsetVector.x, getY() + offsetVector.y);
        } else
            animation.setPosition(getX() + offsetX * getScaleX(), getY() + offsetY);

        float delta = Gdx.graphics.getDeltaTime();

        // While globalPause is set, only active actors advance; the others redraw their current
        // frame.
        if (globalPause && !active)
            delta = 0;

        Color color = getColor();
        // Animation alpha is parentAlpha times color.a.
        animation.draw(batch, delta, parentAlpha * color.a);
    }

    private void drawShadow(Batch batch, float parentAlpha) {
        shadow.setRotation(getRotation());

        shadow.setPosition(getX() + shadowX, getY() + shadowY);
        shadow.setScale(getScaleX(), getScaleY());
        shadow.draw(batch, parentAlpha);

    }

    public FrameAnimation getAnimation() {
        return animation;
    }

    public void setShadow(Image shadowBg) {
        if (shadowBg == null) {
            this.shadow = null;
        } else {
            this.shadow = new Group();
            shadow.addActor(shadowBg);
            // The passed Image itself is modified, using half its own getWidth() and getHeight().
            shadowBg.setX(-shadowBg.getWidth() / 2);
            shadowBg.setY(-shadowBg.getHeight() / 2);
        }
    }

    protected void setAnimation(FrameAnimation a) {
        this.animation = a;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shadowFirst) {
            if (shadow != null)
                drawShadow(batch, parentAlpha);

            if (animation != null)
                drawAnimation(batch, parentAlpha);
        } else {
            if (animation != null)
                drawAnimation(batch, parentAlpha);

            if (shadow != null)
                drawShadow(batch, parentAlpha);

        }
        // Reapplies getColor()'s first three components with parentAlpha, since animation.draw
        // passed its own values to batch.setColor.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, parentAlpha);


    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Forwarded to shadow and animation before the actor's own value is set.
        if (shadow != null)
            shadow.setColor(r, g, b, a);

        if (animation != null)
            animation.setColor(r, g, b, a);

        super.setColor(r, g, b, a);
    }

    @Override
    public void setScaleX(float value) {
        super.setScaleX(value);
        // The animation receives value, keeping its current getScaleY().
        if (animation != null)
            animation.setScale(value, animation.getScaleY());

        if (shadow != null)
            shadow.setScaleX(value);
    }

    /**
     * Faces the actor left (-1) or right (1) by mirroring it horizontally.
     */
    public void setDirection(float direction) {
        setScaleX(direction);
    }

    @Override
    public void setScaleY(float value) {
        super.setScaleY(value);

        // The animation receives value, keeping its current getScaleX().
        if (animation != null)
            animation.setScale(animation.getScaleX(), value);

        if (shadow != null)
            shadow.setScaleY(value);
    }
}
