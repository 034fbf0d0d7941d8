/*
 * Drives the host activity with the integer ids the game sends and checks what follows on the
 * Android side: the banner's attachment, interstitial loading and showing, Play Games
 * achievements, the rating dialog and the saved best score. Ids go in directly through switchTo or
 * reportResult, or by tapping main-menu buttons, and each is followed by a short play. The tests
 * share static test doubles (GameHelper.signInSucceeds and Games.Achievements.unlocked) that
 * outlive each test, so each test clears or restores them.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import app.screen.menu.LevelSelectScreen;
import app.screen.menu.MainMenuScreen;
import game.entities.MainGame;

/** The ids the game sends to its host activity, and what the host does with them. */
@RunWith(RobolectricTestRunner.class)
public class HostMessagesTest {
    @After
    public void signInAgain() {
        // Restores the switch that achievementsNeedSignIn turns off, so later tests start signed
        // in.
        GameHelper.signInSucceeds = true;
    }

    private static SuperMonkeyGoAndroid send(SuperMonkeyGoAndroid a, int id) {
        // The 50 ms play afterwards lets anything the host posted to the main looper run before
        // the caller checks.
        a.switchTo(id);
        GameDriver.play(0.05f);
        return a;
    }

    private static boolean bannerShown(SuperMonkeyGoAndroid a) {
        // The banner counts as shown exactly when its container is attached to a parent view.
        return a.bannerContainer.getParent() != null;
    }

    /** ids from the saved admob list; the banner follows ids 1-3, 101-104; every 3rd level start loads an interstitial that 102 shows. */
    @Test
    public void bannerAndInterstitialFollowTheGame() {
        // Written before start so the host reads this list: the first entry becomes the banner id
        // and the third the interstitial id, while the second is not used.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("adv_txt_admobidlist", "ban-1,unused,int-3").commit();
        SuperMonkeyGoAndroid a = GameDriver.start().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(GameDriver.screen() instanceof MainMenuScreen);
        // At first the content root holds only the game view, with the banner container detached.
        assertEquals(1, root.getChildCount());
        assertEquals("ban-1", a.bannerAdId);
        assertEquals("int-3", a.interstitialAdId);
        assertEquals(1, a.bannerContainer.getChildCount());
        assertFalse(bannerShown(a));
        assertTrue(bannerShown(send(a, 101)));
        assertFalse(bannerShown(send(a, 104)));
        // Each of ids 1, 2 and 3 hides a banner that 103 has just shown.
        for (int id : new int[] {1, 2, 3}) {
            assertTrue(bannerShown(send(a, 103)));
            assertFalse(bannerShown(send(a, id)));
        }
        // After this 3 there is still no interstitial; it is the second 3 below that makes the
        // host create and load one.
        send(a, 3);
        assertNull(a.interstitialAd);
        send(a, 3);
        // Loading finishes asynchronously, so up to 300 rounds of sleep and play wait for
        // isLoaded.
        for (int i = 0; i < 300 && (a.interstitialAd == null || !a.interstitialAd.isLoaded()); i++)
            GameDriver.sleepAndPlay(0.02f);
        assertTrue(a.interstitialAd.isLoaded());
        final boolean[] opened = new boolean[1];
        // This listener records onAdOpened when the ad shows, replacing whatever listener the host
        // had set.
        a.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });
        // reportResult is a second entry point for ids: 102 shows the loaded interstitial and
        // resets levelsUntilInterstitial to 0.
        a.reportResult(102);
        GameDriver.play(0.05f);
        assertTrue(opened[0]);
        assertEquals(0, a.levelsUntilInterstitial);
    }

    /** Taps the main-menu button that has this listener and plays a little. */
    static SuperMonkeyGoAndroid tapMenu(SuperMonkeyGoAndroid a, String listener) {
        // Finds the button by its listener's simple class name on the current screen's mainStage,
        // taps its centre, then plays another 0.1 s.
        GameDriver.tap(GameDriver.withListener(GameDriver.stage(GameDriver.screen(), "mainStage").getRoot(), listener));
        GameDriver.play(0.1f);
        return a;
    }

    /** signed in, id 14 opens the achievements and ids 9-13 unlock the five achievements. */
    @Test
    public void achievementsOpenAndUnlockWhenSignedIn() {
        Games.Achievements.unlocked.clear();
        SuperMonkeyGoAndroid a = tapMenu(GameDriver.start().get(), "ModeSixListener");
        // The achievements screen is started for a result, with request code 9002.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_VIEW_ACHIEVEMENTS, opened.intent.getAction());
        assertEquals(9002, opened.requestCode);
        // Sent with no play in between; the send of 15 afterwards supplies the play that lets all
        // five unlocks be recorded.
        for (int id = 9; id <= 13; id++)
            a.switchTo(id);
        send(a, 15);
        // Five distinct ids recorded, one for each achievement.
        assertEquals(5, Games.Achievements.unlocked.size());
        assertTrue(Games.Achievements.unlocked.contains(a.getString(R.string.achievement_jump_in_rainforest)));
    }

    /** Signed out, neither the achievements screen opens nor an achievement unlocks. */
    @Test
    public void achievementsNeedSignIn() {
        Games.Achievements.unlocked.clear();
        GameHelper.signInSucceeds = false;
        // Signed out, 14 starts no activity and 9 records no unlock.
        SuperMonkeyGoAndroid a = send(send(GameDriver.start().get(), 14), 9);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(Games.Achievements.unlocked.isEmpty());
    }

    /** Jobs 8 and 3: the rating button (id 4) shows the rating dialog; Rate opens the market page, Share shares the game, Cancel does nothing. */
    @Test
    public void ratingDialogRatesSharesOrCancels() {
        SuperMonkeyGoAndroid a = GameDriver.start().get();
        // One pass per button in the order Rate, Share, Cancel, each against a newly shown dialog.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
        Intent[] started = new Intent[3];
        for (int i = 0; i < 3; i++) {
            tapMenu(a, "ModeTwoListener");
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            // Not cancelable, so only its three buttons close it.
            assertFalse(shadowOf(d).isCancelable());
            d.getButton(buttons[i]).performClick();
            GameDriver.play(0.05f);
            assertFalse(d.isShowing());
            // getNextStartedActivity consumes the intent, so each pass sees only what its own
            // button started, and Cancel leaves null.
            started[i] = shadowOf(a).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.lanrinor.supermonkeygo", started[0].getDataString());
        // Rate also turns on the enableBonusLevels flag in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("enableBonusLevels", false));
        assertEquals(Intent.ACTION_CHOOSER, started[1].getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent send = started[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lanrinor.supermonkeygo"));
        assertNull(started[2]);
    }

    /** opening level select (id 2) saves the best total of the level scores to score_save. */
    @Test
    public void levelSelectSavesTheBestTotalScore() {
        SuperMonkeyGoAndroid a = GameDriver.start().get();
        // With progress 2, only levels 1 and 2 count: 300 + 200 = 500, and level 3's 900 is left
        // out.
        MainGame.saveData.setLevelProgress(2);
        MainGame.saveData.updateLevelScore(1, 300);
        MainGame.saveData.updateLevelScore(2, 200);
        MainGame.saveData.updateLevelScore(3, 900);
        tapMenu(a, "ModeOneListener");
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
        // score_save is a private preferences file separate from the default preferences.
        assertEquals(500, a.getSharedPreferences("score_save", Context.MODE_PRIVATE).getInt("score", 0));
    }

    /** A lower total leaves the saved best alone. */
    @Test
    public void savedBestScoreNeverGoesDown() {
        SuperMonkeyGoAndroid a = GameDriver.start().get();
        // Seeds a best of 800 after start; the new total is only 300, from level 1.
        a.getSharedPreferences("score_save", Context.MODE_PRIVATE).edit().putInt("score", 800).commit();
        MainGame.saveData.setLevelProgress(1);
        MainGame.saveData.updateLevelScore(1, 300);
        // Sends id 2 directly, the id that opening level select produces.
        send(a, 2);
        assertEquals(800, a.getSharedPreferences("score_save", Context.MODE_PRIVATE).getInt("score", 0));
    }
}
