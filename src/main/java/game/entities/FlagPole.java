/*
 * Builds a flagpole collider out of a scene2d Group holding a nine-patch pole, a flag image and a
 * top cap. Since the group is never added as a child here, act and draw forward to it by hand.
 * slideDown marks the pole lowered, starts a flag move of pole height minus flag height over 0.7
 * seconds, and starts a 2-second timer. update counts that timer down and fires a ScoreEvent(1) on
 * the step where it reaches zero.
 */
package game.entities;

import app.physics.collide.Collider;
import app.settings.ScoreEvent;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FlagPole extends Collider {
    private float poleHeight;
    private Image flag;
    private Group flagGroup;
    private boolean triggered;
    private float slideTimer;

    public FlagPole()
    {
        this.poleHeight = 300.0f;
        this.flagGroup = new Group();
        this.locked = true;
        this.dormant = true;
        // The nine-patch keeps 7 pixels left and right and 4 top and bottom fixed, so only its
        // middle stretches when the height is set to 300.
        final Image pole = new Image(new NinePatch(MainGame.atlas.findRegion("pole"), 7, 7, 4, 4));
        pole.setHeight(this.poleHeight);
        this.setSize(pole.getWidth(), this.poleHeight);
        // Offsets by half the size so the pole is centred on the group origin, which draw places
        // at this collider's x and y.
        pole.setX(-getWidth() / 2.0f);
        pole.setY(-getHeight() / 2.0f);
        this.flag = new Image(MainGame.atlas.findRegion("flag"));
        this.flag.setY(pole.getY());
        this.flag.setX(pole.getX() + 10.0f);

        // Add order is draw order: the flag goes first, so the pole and then the cap are drawn
        // over it.
        this.flagGroup.addActor(this.flag);
        this.flagGroup.addActor(pole);
        final Image poleTop = new Image(MainGame.atlas.findRegion("pole_top"));
        this.flagGroup.addActor(poleTop);
        poleTop.setX(pole.getX() + (pole.getWidth() - poleTop.getWidth())/2);
        poleTop.setY(pole.getTop() - 2.0f);
    }

    public boolean isLowered()
    {
        return this.triggered;
    }

    public void slideDown()
    {
        // Once set, triggered is never cleared in this class, so isLowered stays true.
        this.triggered = true;
        // The move runs only because act forwards delta to flagGroup. With a 300 pole and a flag
        // 60 high, the flag moves by 240.
        this.flag.addAction(Actions.moveBy(0, this.poleHeight - this.flag.getHeight(), 0.7f));
        this.slideTimer = 2.0f;
    }

    @Override
    public void act(final float delta)
    {
        // Runs the group's actions, including the flag's moveBy, before the collider's own act.
        this.flagGroup.act(delta);
        super.act(delta);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        // While offscreen is set, the flag group is neither positioned nor drawn this frame.
        if (!this.offscreen)
        {
            this.flagGroup.setPosition(this.getX(), this.getY());
            this.flagGroup.draw(batch, parentAlpha);
        }
    }

    @Override
    public void update(final float delta)
    {
        // slideTimer starts at zero, so nothing fires until slideDown sets it to 2; with 0.5
        // second steps the event fires on the fourth step.
        if (this.slideTimer > 0.0f)
        {
            this.slideTimer -= delta;
            if (this.slideTimer <= 0.0f)
            {
                this.fire(new ScoreEvent(1));
            }
        }
        super.update(delta);
    }
}
