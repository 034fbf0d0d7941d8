/*
 * Checks the splash screen under Robolectric. launch() seeds a best score of 42, clears the shared
 * score map and builds the splash. The tests then step time with GameDriver.play and check the
 * submitted score, the launched intents and the splash's views on either side of its 1.5 s mark.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @After
    public void signInAgain() {
        // The sign-in switch is static, so a test's failing setting is undone before the next test
        // runs.
        GameHelper.signInSucceeds = true;
    }

    /** Whether the splash has asked for the game activity (skipping its permission request). */
    private static boolean openedGame(SplashScreen s) {
        // Drains every queued launch, since the splash may start other activities first; each call
        // consumes what it reads, so a later call sees only newer launches.
        for (Intent i; (i = shadowOf(s).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SuperMonkeyGoAndroid.class.getName()))
                return true;
        return false;
    }

    private static ActivityController<SplashScreen> launch() {
        Games.Leaderboards.scores.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("score_save", Context.MODE_PRIVATE).edit()
                .putInt("score", 42).commit();
        return Robolectric.buildActivity(SplashScreen.class).setup();
    }

    /** animation, tips and title; sign-in submits the saved best; 1.5 s later the game opens and the splash closes; its tips stop with it. */
    @Test
    public void splashSignsInSubmitsTheBestScoreAndOpensTheGame() {
        ActivityController<SplashScreen> c = launch();
        SplashScreen s = c.get();
        assertTrue(((AnimationDrawable) s.findViewById(R.id.SplashImageView).getBackground()).isRunning());
        TextView title = s.findViewById(R.id.SplashTitle);
        assertEquals("Jump and run through the super levels", title.getText().toString());
        assertNotNull(title.getTypeface());
        // Back is sent as a full press and must leave the splash open.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(s.isFinishing());
        // 1.4 s is just short of the 1.5 s mark: the score is already submitted but the game is
        // not yet opened, and 0.2 s more crosses the mark.
        GameDriver.play(1.4f);
        assertEquals(Long.valueOf(42), Games.Leaderboards.scores.get(s.getString(R.string.leaderboard_high_scores)));
        assertFalse(openedGame(s));
        GameDriver.play(0.2f);
        assertTrue(openedGame(s));
        assertTrue(s.isFinishing());
        // The tips keep changing after the splash finishes, until it is destroyed, so after 1.5 s
        // more the last tip is showing.
        GameDriver.play(1.5f);
        assertEquals("Good luck!", title.getText().toString());
        c.pause().stop().destroy();
        // Three more seconds after destroy leave the text unchanged, which shows that the tip
        // updates stopped with the activity.
        GameDriver.play(3);
        assertEquals("Good luck!", title.getText().toString());
    }

    /** A failed sign-in submits nothing but still opens the game. */
    @Test
    public void failedSignInStillOpensTheGame() {
        GameHelper.signInSucceeds = false;
        SplashScreen s = launch().get();
        // 1.6 s passes the 1.5 s mark in one step.
        GameDriver.play(1.6f);
        assertTrue(Games.Leaderboards.scores.isEmpty());
        assertTrue(openedGame(s));
    }
}
