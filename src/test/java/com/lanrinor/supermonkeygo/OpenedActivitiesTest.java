/*
 * Drives, under Robolectric, the activities the game host launches, one test per screen. A test
 * either taps a menu entry on a started host through GameDriver and HostMessagesTest.tapMenu and
 * then uses opened() to take the host's next recorded launch, check its class and build it with
 * the same intent, or it builds the activity directly when only that screen's behaviour matters.
 * GameDriver.play advances time so that posted work, such as sign-in results and the exit key, can
 * land. GameHelper.signInSucceeds and Games.Leaderboards.scores are static and shared by every
 * test, so each test clears the scores it reads and the @After method restores the sign-in switch.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

/** The activities the game opens through its host: leaderboard, info window, privacy policy, house ad. */
@RunWith(RobolectricTestRunner.class)
public class OpenedActivitiesTest {
    /**
     * A test that turns the static sign-in switch off would make sign-in fail in every later test
     * unless it is set back here.
     */
    @After
    public void signInAgain() {
        GameHelper.signInSucceeds = true;
    }

    /** Starts the activity the host was last asked to open. */
    private static <T extends Activity> T opened(Activity host, Class<T> type) {
        // Robolectric keeps the host's started intents in a queue, and this call removes the
        // oldest one; if nothing was started it returns null and the next line fails with a
        // NullPointerException instead of an assertion message.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the new activity, and setup() runs
        // it through create, start and resume so that its views exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pressBack(Activity a) {
        // Both halves are sent because an Activity starts tracking Back on the down event and acts
        // on it only on the up event, so a lone ACTION_DOWN would close nothing.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** the leaderboard button (id 6) submits the saved best score and opens the leaderboard. */
    @Test
    public void leaderboardSubmitsTheBestScoreAndOpens() {
        SuperMonkeyGoAndroid host = HostMessagesTest.tapMenu(GameDriver.start().get(), "ModeFourListener");
        // commit() writes synchronously, so the best score is in place before the leaderboard
        // activity is opened and submits it.
        host.getSharedPreferences("score_save", Context.MODE_PRIVATE).edit().putInt("score", 1234).commit();
        // The map is shared by all tests; clearing it means the value checked below can only come
        // from this test's submit.
        Games.Leaderboards.scores.clear();
        LeadboardActivity lb = opened(host, LeadboardActivity.class);
        // 0.3 s of play lets the sign-in result land before the toast, the submit and the launch
        // are checked.
        GameDriver.play(0.3f);
        assertEquals("Sign in Succeeded!", ShadowToast.getTextOfLatestToast());
        String board = lb.getString(R.string.leaderboard_high_scores);
        // Long.valueOf is needed because the map holds long scores; a bare 1234 would box to
        // Integer and never be equal.
        assertEquals(Long.valueOf(1234), Games.Leaderboards.scores.get(board));
        // The leaderboard screen is launched for a result, so it is read from the for-result
        // queue, whose entry carries the intent checked below.
        ShadowActivity.IntentForResult shown = shadowOf(lb).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_VIEW_LEADERBOARD, shown.intent.getAction());
        assertEquals(board, shown.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertTrue(lb.isFinishing());
    }

    /** A failed sign-in toasts and closes the leaderboard without submitting or opening anything; its retry timer ends with it. */
    @Test
    public void leaderboardClosesWhenSignInFails() {
        GameHelper.signInSucceeds = false;
        Games.Leaderboards.scores.clear();
        // Built directly rather than through the menu, and the controller is kept so that the
        // activity can be run through to destroy at the end.
        ActivityController<LeadboardActivity> c = Robolectric.buildActivity(LeadboardActivity.class).setup();
        LeadboardActivity lb = c.get();
        GameDriver.play(0.3f);
        assertEquals("Sign in Failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(lb.isFinishing());
        // A null here means nothing at all was started, neither the leaderboard view nor anything
        // else.
        assertNull(shadowOf(lb).getNextStartedActivity());
        assertTrue(Games.Leaderboards.scores.isEmpty());
        // Destroying must cancel whatever the activity still has scheduled; the extra 0.3 s gives
        // any leftover timer the chance to run and reschedule itself.
        c.pause().stop().destroy();
        GameDriver.play(0.3f);
        // Robolectric reports Duration.ZERO when the main looper has nothing queued, so a retry
        // timer that was still repeating would make this fail.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** the info window (id 8) loads the publisher page; its close control and Back close it. */
    @Test
    public void infoWindowLoadsThePageAndCloses() {
        SuperMonkeyGoAndroid host = HostMessagesTest.tapMenu(GameDriver.start().get(), "ModeFiveListener");
        InfoWindow info = opened(host, InfoWindow.class);
        WebView web = info.findViewById(R.id.webview);
        assertEquals("http://www.gamepublisher.example/android/more2.php?aid=com.lanrinor.supermonkeygo",
                shadowOf(web).getLastLoadedUrl());
        ((ViewGroup) web.getParent()).getChildAt(0).performClick();
        // The click above finds the close control as the first child of the WebView's parent, so
        // it depends on that layout order.
        assertTrue(info.isFinishing());
        // The first instance is already finishing, so a fresh one is built to show that Back alone
        // also closes the window.
        info = Robolectric.buildActivity(InfoWindow.class).setup().get();
        pressBack(info);
        assertTrue(info.isFinishing());
    }

    /** the privacy policy (id 5) loads its page; its back button and Back close it. */
    @Test
    public void privacyPolicyLoadsThePageAndCloses() {
        SuperMonkeyGoAndroid host = HostMessagesTest.tapMenu(GameDriver.start().get(), "ModeSevenListener");
        PrivacyPolicyActivity pp = opened(host, PrivacyPolicyActivity.class);
        assertEquals("http://www.gamepublisher.example/android/pp/super_monkey_go.html",
                shadowOf((WebView) pp.findViewById(R.id.webview)).getLastLoadedUrl());
        pp.findViewById(R.id.backButton).performClick();
        assertTrue(pp.isFinishing());
        pp = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        pressBack(pp);
        assertTrue(pp.isFinishing());
    }

    /** Back on the main menu (id 7) closes the game and shows the bundled ad of the minute. */
    @Test
    public void houseAdOnExitShowsTheBundledAdOfTheMinute() {
        SuperMonkeyGoAndroid host = GameDriver.start().get();
        // Key code 4 is Android's KEYCODE_BACK, handed to the game as a key press on the main
        // menu.
        GameDriver.key(4);
        GameDriver.play(0.1f);
        assertTrue(host.isFinishing());
        // The bundled ad is picked by the current minute modulo 3, which indexes this list.
        String[] games = {"com.neongames.neonriderworld", "com.lanrinor.skytroop2046", "com.lanrinor.brickbreaker"};
        // The minute is read both before and after the launch because it may turn over in between.
        // If it reads 59 and then 0, either games[2] (59 % 3 = 2) or games[0] (0 % 3 = 0) is
        // accepted.
        int before = Calendar.getInstance().get(Calendar.MINUTE);
        AdActivity ad = opened(host, AdActivity.class);
        int after = Calendar.getInstance().get(Calendar.MINUTE);
        ad.findViewById(R.id.downloadbutton).performClick();
        String page = shadowOf(ad).getNextStartedActivity().getDataString();
        assertTrue(page, page.equals("market://details?id=" + games[before % 3])
                || page.equals("market://details?id=" + games[after % 3]));
        ad.findViewById(R.id.morebutton).performClick();
        assertEquals("market://search?q=pub:\"LanriNor\"", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.closebutton).performClick();
        assertTrue(ad.isFinishing());
    }

    /** On a device with no store app, the house ad's store buttons say so and the ad stays open. */
    @Test
    public void houseAdWithoutAStoreAppSaysSo() {
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that nothing resolves, which is how the market links behave here with no
        // store app installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.findViewById(R.id.downloadbutton).performClick();
        assertEquals(ad.getString(R.string.unable_to_reach_market), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next assertion can only pass on the more button's own
        // toast, not on the one left by the download button.
        ShadowToast.reset();
        ad.findViewById(R.id.morebutton).performClick();
        assertEquals(ad.getString(R.string.unable_to_reach_market), ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isFinishing());
    }

    /** With the image ad enabled and downloaded, the house ad shows it and links to its market id and publisher. */
    @Test
    public void houseAdShowsTheDownloadedImageAd() throws IOException {
        // The ad image is read from an adimages folder on external storage, under the name stored
        // in adv_image.
        File dir = new File(Environment.getExternalStorageDirectory(), "adimages");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "promo.png"))) {
            // PNG is lossless, so the quality of 100 is ignored; the 4-pixel width is what the
            // later check looks for.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The switch is stored as the string "1" in the default preferences, next to the image
        // name, market id and publisher that the ad uses.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("adv_txt_showimagead", "1").putString("adv_image", "promo.png")
                .putString("adv_marketid", "com.example.promo").putString("adv_txt_pubid", "Promo Pub").commit();
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        // A width of 4 shows that the background is the file written above and not a bundled
        // drawable; any other drawable type would fail the cast.
        assertEquals(4, ((BitmapDrawable) ad.findViewById(R.id.adlayout).getBackground()).getBitmap().getWidth());
        ad.findViewById(R.id.downloadbutton).performClick();
        assertEquals("market://details?id=com.example.promo", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.morebutton).performClick();
        assertEquals("market://search?q=pub:\"Promo Pub\"", shadowOf(ad).getNextStartedActivity().getDataString());
    }
}
