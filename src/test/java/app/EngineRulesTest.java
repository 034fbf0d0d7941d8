/*
 * Robolectric tests that run engine classes against the game's real assets: the view mover's
 * clamping, frame cutting and one-shot playback, the level's neighbour query, and polygon sizing.
 * The two later tests start GameDriver first so that MainGame.atlas and a level exist. The static
 * switches defaultScale and debugDraw are reset in finally blocks, so later tests see the
 * defaults.
 */
package app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import com.lanrinor.supermonkeygo.GameDriver;

import app.physics.collide.Collider;
import app.physics.collide.Mover;
import app.physics.collide.PhysicsWorld;
import app.scene.FrameAnimation;
import game.entities.LevelScreen;
import game.entities.MainGame;

/** The engine's rules under the running game: the camera's bounds, frame cutting and playback, neighbour queries. */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
    /** The view is kept inside bounds whose left and bottom edges are not at 0. */
    @Test
    public void moverClampsToBoundsAwayFromTheOrigin() {
        OrthographicCamera view = new OrthographicCamera();
        view.viewportWidth = 100;
        view.viewportHeight = 80;
        Mover mover = new Mover(view);
        // The bounds start at 300, 200, so a clamp toward 0 would fail the asserts below.
        mover.setBounds(new Rectangle(300, 200, 1000, 1000));
        mover.setX(250);
        mover.setY(150);
        // 250, 150 lies left of and below the bounds, so clampToBounds moves the view and returns
        // true. The asserts pin it to the bounds' left and bottom edges.
        assertTrue(mover.clampToBounds());
        assertEquals(300, mover.getX(), 0);
        assertEquals(200, mover.getY(), 0);
        mover.setX(400);
        mover.setY(300);
        // 400, 300 is already inside the bounds for a 100 by 80 view, so nothing moves and the
        // call returns false.
        assertFalse(mover.clampToBounds());
    }

    /** Frames are cut at their size in the atlas, whatever the drawing scale; a one-shot ends on its last keyframe; clearing no listeners is fine. */
    @Test
    public void framesAreCutUnscaledAndAOneShotEndsOnItsLastFrame() {
        GameDriver.start();
        // The scale is changed only around the constructor and restored in finally, so a failing
        // constructor cannot leak scale 2 into other tests.
        FrameAnimation.defaultScale = 2;
        FrameAnimation anim;
        try {
            anim = new FrameAnimation(MainGame.atlas.findRegion("enemy_crab"), 93, 72);
        } finally {
            FrameAnimation.defaultScale = 1;
        }
        // 93 times a defaultScale of 2 gives 186, even though the frames were cut at 93 in the
        // atlas.
        assertEquals(186, anim.frameWidth);
        anim.setFrame(2);
        anim.clearListeners();
        // After setFrame(2), the next assert expects frame 0, so setting a new sequence must
        // restart playback from its first entry.
        anim.setFrameIndices(new int[]{0, 1, 2}, false);
        Batch batch = new SpriteBatch();
        batch.begin();
        // A 0.02 second step leaves playback on the first entry.
        anim.draw(batch, 0.02f, 1);
        assertEquals(0, anim.getFrameIndex());
        // A full second runs past the end of the three-entry one-shot, which must stop on its last
        // entry, 2, rather than wrap to 0.
        anim.draw(batch, 1, 1);
        batch.end();
        assertEquals(2, anim.getFrameIndex());
    }

    /** A neighbour query finds a tall body that spans the seed; with debug drawing on, a polygon collider can be sized. */
    @Test
    public void queryFindsATallBodyAcrossTheSeedAndAPolygonSizesInDebug() {
        GameDriver.start();
        // Gives a live LevelScreen to add bodies to and query.
        LevelScreen level = GameDriver.openLevel(1);
        Collider seed = new Collider();
        seed.setPosition(5000, 500);
        Collider wall = new Collider();
        wall.setSize(40, 800);
        // Most of the 800-tall wall lies farther than 200 from the seed, yet the query must still
        // report it.
        wall.setPosition(5050, 500);
        level.addBodyWithFlag(wall, false);
        Array near = new Array();
        level.queryNeighbors(seed, 200, near);
        // With identity set to true, contains compares by reference, so the exact wall object must
        // be found.
        assertTrue(near.contains(wall, true));

        Collider shape = new Collider();
        shape.setShapeType("polygon");
        // Switched on after setShapeType, so only setSize runs with debug drawing on.
        PhysicsWorld.debugDraw = true;
        try {
            shape.setSize(50, 50);
        } finally {
            PhysicsWorld.debugDraw = false;
        }
        // The height must match the requested 50 for a polygon even with debug drawing on.
        assertEquals(50, shape.height, 0);
    }
}
