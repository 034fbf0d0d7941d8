/*
 * Runs the host's real start path once and prints what a player would see instead of asserting
 * anything: the splash, the activity it starts, the game's first libGDX screen, and the tracking
 * calls that were logged. It waits twice: looper time for the splash hand-off, then up to 600
 * rounds of play and real sleep until the game has a screen.
 */
package com.lanrinor.supermonkeygo;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: plays the host's part and no more. It launches the splash, lets its
 * sign-in and 1.5 s hand-off run, starts the activity the splash asks for, plays until the game has
 * loaded, and prints the activity shown, the libGDX screen shown and each id the game sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("activity shown: " + splash.getClass().getSimpleName());
        // 1.6 s of looper time covers the 1.5 s hand-off, so the next intent has been started by
        // then.
        GameDriver.play(1.6f);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", starts " + next.getComponent().getClassName());

        // Built from the splash's own intent, so the host receives whatever the splash put in it.
        SuperMonkeyGoAndroid host = Robolectric.buildActivity(SuperMonkeyGoAndroid.class, next).setup().get();
        for (int i = 0; i < 600 && GameDriver.screen() == null; i++) {
            GameDriver.play(0.1f);
            Thread.sleep(10);
        }
        GameDriver.play(1);
        System.out.println("activity shown: " + host.getClass().getSimpleName());
        System.out.println("libGDX screen shown: " + GameDriver.screen().getClass().getSimpleName());
        // Only entries under this tag that begin with trackScreen or trackEvent are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperPlatformerAndroid"))
            if (item.msg.startsWith("trackScreen") || item.msg.startsWith("trackEvent"))
                System.out.println("game sent " + item.msg);
    }
}
