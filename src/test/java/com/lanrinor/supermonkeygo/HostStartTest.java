/*
 * Smoke test for startup: after GameDriver.start the main menu is the current screen with a filled
 * mainStage, and tapping the ModeOneListener button leads to level select.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.screen.menu.LevelSelectScreen;
import app.screen.menu.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class HostStartTest {
    /** The engine job: the host starts the game, which loads and shows the main menu; a tap reaches a button. */
    @Test
    public void hostShowsMainMenuAndAButtonAnswersATap() {
        GameDriver.start();
        assertTrue(GameDriver.screen() instanceof MainMenuScreen);
        Stage stage = GameDriver.stage(GameDriver.screen(), "mainStage");
        // More than five actors shows the menu has built its content rather than leaving an empty
        // stage.
        assertTrue(stage.getActors().size > 5);
        Actor play = GameDriver.withListener(stage.getRoot(), "ModeOneListener");
        GameDriver.tap(play);
        // The screen change takes a few frames, so another 0.2 s is played before the check.
        GameDriver.play(0.2f);
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
    }
}
