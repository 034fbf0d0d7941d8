/*
 * Robolectric test that opens level 2 and drives its hero first with keys (D right, A left, L
 * jump, shots) and then with the on-screen joystick and two button pairs, checking the map and
 * HUD, movement, the bullet count and the camera. Positions are measured against the hero's
 * starting x and ground y, and each jump is followed by 3 seconds of play so he stands again
 * before the next check.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.game.engine.tiles.TileLayerActor;
import app.level.boss.StageLevel;
import app.ui.hud.BulletCounter;
import app.ui.hud.LevelLabel;
import app.ui.hud.PlayerHealthBar;
import game.entities.Hero;
import game.entities.LevelScreen;
import game.entities.Projectile;
import game.input.ButtonPair;
import game.input.Joystick;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    /** Level play: the map and HUD show; keys and touch controls run, jump and shoot; the camera follows the hero. */
    @Test
    public void keysAndTouchControlsMoveJumpAndShootAndTheCameraFollows() {
        GameDriver.start();
        LevelScreen level = GameDriver.openLevel(2);
        assertTrue(level instanceof StageLevel);
        Stage main = GameDriver.stage(level, "mainStage");
        Stage hud = GameDriver.stage(level, "uiStage");
        assertNotNull(GameDriver.find(main.getRoot(), TileLayerActor.class));
        assertTrue(GameDriver.find(hud.getRoot(), PlayerHealthBar.class).isVisible());
        assertEquals("Level 2", GameDriver.text(GameDriver.find(hud.getRoot(), LevelLabel.class)));
        // The map puts an ammo pack (5) where the hero stands
        assertEquals("5", GameDriver.text(GameDriver.find(hud.getRoot(), BulletCounter.class)));
        Hero hero = level.hero;
        // ground is the standing height, used to tell a jump apart from the landing.
        float x = hero.getX(), ground = hero.getY();

        GameDriver.holdKey(Keys.D, 1);
        assertTrue(hero.getX() > x + 100);
        x = hero.getX();
        GameDriver.holdKey(Keys.A, 1);
        assertTrue(hero.getX() < x - 100);
        GameDriver.holdKey(Keys.L, 0.3f);
        assertTrue(hero.getY() > ground + 100);
        GameDriver.play(3);
        // 3 seconds of play bring him back to within 1 of the ground.
        assertEquals(ground, hero.getY(), 1);
        GameDriver.shoot(Keys.A);
        Projectile shot = GameDriver.find(main.getRoot(), Projectile.class);
        assertTrue(shot.velocity.x < 0);
        // Each shot costs one bullet: 5, then 4 here and 3 after the fire button.
        assertEquals("4", GameDriver.text(GameDriver.find(hud.getRoot(), BulletCounter.class)));

        Actor jump = null, fire = null;
        // The first ButtonPair in the HUD's actor order is taken as jump and the second as fire,
        // so the test depends on that order.
        for (Actor a : hud.getActors())
            if (a instanceof ButtonPair) {
                if (jump == null) jump = a; else fire = a;
            }
        x = hero.getX();
        GameDriver.hold(GameDriver.find(hud.getRoot(), Joystick.class), 0.9f, 1);
        assertTrue(hero.getX() > x + 100);
        GameDriver.hold(jump, 0.5f, 0.3f);
        assertTrue(hero.getY() > ground + 100);
        GameDriver.play(3);
        GameDriver.hold(fire, 0.5f, 0.1f);
        assertEquals("3", GameDriver.text(GameDriver.find(hud.getRoot(), BulletCounter.class)));

        // Five seconds of D and one of play take him past x 1200, far enough that the camera has
        // had to move.
        GameDriver.holdKey(Keys.D, 5);
        GameDriver.play(1);
        assertTrue(hero.getX() > 1200);
        // the main stage is drawn from the camera's own centre
        assertEquals(hero.getX(), main.getCamera().position.x, 100);
    }
}
