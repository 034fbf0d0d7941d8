/*
 * Robolectric test that opens level 2 from the Android host activity and checks every way of
 * pausing: Back and Escape each open and close a pause panel, P stops play without one, and an
 * activity pause and resume leaves the panel up. While the game is paused held keys do not move
 * the hero. The panel's toggle buttons write the mute flags to MainGame.saveData, and its tap
 * listeners resume play or quit to level select.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.screen.menu.LevelSelectScreen;
import game.entities.Hero;
import game.entities.LevelScreen;
import game.entities.MainGame;
import game.entities.PausePanel;
import game.entities.ToggleButton;

@RunWith(RobolectricTestRunner.class)
public class LevelPauseTest {
    /** Pause: Back, Escape, P and the Android pause stop play; the panel resumes, toggles music and sound, quits. */
    @Test
    public void pauseByKeysAndAndroidThenPanelTogglesResumesAndQuits() {
        // The controller holds the host activity, whose bannerContainer is checked against the
        // panel.
        ActivityController<SuperMonkeyGoAndroid> host = GameDriver.start();
        LevelScreen level = GameDriver.openLevel(2);
        Group hud = GameDriver.stage(level, "uiStage").getRoot();
        Hero hero = level.hero;
        // Starting x; any movement while paused would change it.
        float x = hero.getX();

        GameDriver.key(Keys.BACK);
        assertNotNull(GameDriver.find(hud, PausePanel.class));
        // Opening the panel gives the host's bannerContainer a parent, and closing it removes it
        // again.
        assertNotNull(host.get().bannerContainer.getParent());
        GameDriver.holdKey(Keys.D, 0.5f);
        // Exactly the same x: held keys do nothing while paused.
        assertEquals(x, hero.getX(), 0);
        GameDriver.key(Keys.BACK);
        assertNull(GameDriver.find(hud, PausePanel.class));
        assertNull(host.get().bannerContainer.getParent());
        GameDriver.key(Keys.ESCAPE);
        assertNotNull(GameDriver.find(hud, PausePanel.class));
        GameDriver.key(Keys.ESCAPE);
        assertNull(GameDriver.find(hud, PausePanel.class));
        // P stops play without the panel
        GameDriver.key(Keys.P);
        GameDriver.holdKey(Keys.D, 0.5f);
        assertEquals(x, hero.getX(), 0);
        assertNull(GameDriver.find(hud, PausePanel.class));
        GameDriver.key(Keys.P);
        GameDriver.holdKey(Keys.D, 0.5f);
        // Once P resumes play, half a second of D moves the hero more than 30.
        assertTrue(hero.getX() > x + 30);

        // Pausing and resuming the activity leaves the game paused with the panel up after 0.1
        // seconds of play.
        host.pause();
        host.resume();
        GameDriver.play(0.1f);
        PausePanel panel = GameDriver.find(hud, PausePanel.class);
        Actor music = GameDriver.find(panel, ToggleButton.class);
        // The sound toggle is the second child after the music toggle in the panel, with one
        // sibling between them.
        Actor sound = panel.getChildren().get(panel.getChildren().indexOf(music, true) + 2);
        GameDriver.tap(music);
        GameDriver.tap(sound);
        assertTrue(MainGame.saveData.isMusicMuted());
        assertTrue(MainGame.saveData.isSoundMuted());
        GameDriver.tap(music);
        assertFalse(MainGame.saveData.isMusicMuted());
        // Toggling leaves the same panel up; only FirstTapListener closes it and resumes.
        assertSame(panel, GameDriver.find(hud, PausePanel.class));
        GameDriver.tap(GameDriver.withListener(panel, "FirstTapListener"));
        assertNull(GameDriver.find(hud, PausePanel.class));

        GameDriver.key(Keys.BACK);
        // Back again, then the quit listener; 0.2 seconds of play let the switch to level select
        // happen.
        GameDriver.tap(GameDriver.withListener(hud, "SecondTapListener"));
        GameDriver.play(0.2f);
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
    }
}
