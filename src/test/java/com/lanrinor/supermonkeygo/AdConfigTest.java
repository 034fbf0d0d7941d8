/*
 * Checks how the host activity fetches, caches and parses its ad config and saves the banner
 * image, using one in-process HTTP server that answers both the config request and the image
 * request. Each test sets the active network type, starts the host through GameDriver, then plays
 * frames until the config work has written its preferences. It then reads the default preferences
 * and the file left in external storage. The server thread records every request into a shared
 * list and answers from fields a test may change mid-run, so those fields are volatile and the
 * list is thread-safe.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

/**
 * The ad config the host fetches on Wi-Fi. A server on 127.0.0.1 stands in for the config host: the
 * JVM's http.proxyHost setting routes the code's own config URL to it, so nothing leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * Served for any path ending in .png; the download test compares the saved file with these
     * bytes byte for byte.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence copy-on-write. Each entry
     * is method, Host header, path, "?", query and body, and the query prints as "null" when there
     * is none.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Status sent with the config body only; the cache test sets 500 so the fetch fails even
     * though a body is still written.
     */
    private volatile int configStatus = 200;
    /**
     * When false, the banner array is empty, showimagead is "0" and the admob list has two ids
     * instead of three.
     */
    private volatile boolean imageAds = true;

    /**
     * Builds the config JSON from the server's live port, so it can only be called after serve()
     * has started the server. Tests compare preferences with a fresh call, which matches only
     * while imageAds is unchanged: true gives admobidlist "b,x,i", false gives "b,x" and an empty
     * banner array.
     */
    private String config() {
        String banner = "{\"image\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/img/promo.png?v=2\","
                + "\"marketid\":\"com.example.promo\"}";
        return "{\"banner\":[" + (imageAds ? banner : "") + "],\"text\":[{\"title\":\"Try Promo\",\"marketid\":\"com.example.text\","
                + "\"desc\":\"A promo\"}],\"showtextad\":\"1\",\"showimagead\":\"" + (imageAds ? 1 : 0) + "\",\"marketpub\":\"Promo Pub\","
                + "\"showfullad\":\"0\",\"admobidlist\":\"" + (imageAds ? "b,x,i" : "b,x") + "\"}";
    }

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The body is read before answering so the recorded entry holds the posted form data,
            // such as the app_name field the first test expects.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath()
                    + "?" + ex.getRequestURI().getQuery() + " " + body);
            // Any .png path always gets the image with status 200, whatever configStatus is; every
            // other path gets the config, so the config path is not checked here.
            boolean image = ex.getRequestURI().getPath().endsWith(".png");
            byte[] out = image ? IMAGE : config().getBytes(StandardCharsets.UTF_8);
            // Passing the length sends a fixed Content-Length rather than a chunked body.
            ex.sendResponseHeaders(image ? 200 : configStatus, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set only after start so the chosen port is known; because requests arrive in proxy form,
        // the recorded Host header keeps the config host's name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        // Cleared so later tests in the same JVM do not send http through a server that has
        // stopped listening.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * Marks a connected network of this ConnectivityManager type as active through the Robolectric
     * shadow; tests call it before starting the host.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The expected file name is the image URL's last path segment without its query, the same
     * "promo.png" stored in adv_image.
     */
    private static File image() {
        return new File(Environment.getExternalStorageDirectory(), "adimages/promo.png");
    }

    /** Starts the host and waits until the ad config task has written its prefs and image. */
    private static void startAndWaitForAds() {
        GameDriver.start();
        // Up to 500 rounds of a 10 ms real sleep plus 20 ms of looper time. Both the file and the
        // admob-list pref must exist before it stops; if they never appear the loop just ends and
        // the assertions fail.
        for (int i = 0; i < 500 && !(image().exists() && prefs().contains("adv_txt_admobidlist")); i++)
            GameDriver.sleepAndPlay(0.02f);
    }

    /** on Wi-Fi the host posts for its config, keeps it in adv_json, parses it to the adv_* prefs and downloads the image. */
    @Test
    public void wifiFetchesTheConfigAndDownloadsTheImageAd() throws IOException {
        network(ConnectivityManager.TYPE_WIFI);
        startAndWaitForAds();
        // The first recorded request must be the config POST, whose Host header, path, id query
        // and app_name body all match exactly.
        assertEquals("POST ads.example/android/json.php?id=com.lanrinor.supermonkeygo app_name=com.lanrinor.supermonkeygo",
                requests.get(0));
        // The stored copy carries a trailing newline after the served body.
        assertEquals(config() + "\n", prefs().getString("adv_json", ""));
        assertEquals("promo.png", prefs().getString("adv_image", ""));
        assertEquals("com.example.promo", prefs().getString("adv_marketid", ""));
        assertEquals("Try Promo", prefs().getString("adv_txt", ""));
        assertEquals("com.example.text", prefs().getString("adv_txt_marketid", ""));
        assertEquals("A promo", prefs().getString("adv_txt_desc", ""));
        assertEquals("1", prefs().getString("adv_txt_showimagead", ""));
        assertEquals("Promo Pub", prefs().getString("adv_txt_pubid", ""));
        assertEquals("b,x,i", prefs().getString("adv_txt_admobidlist", ""));
        assertArrayEquals(IMAGE, Files.readAllBytes(image().toPath()));
    }

    /** A config with no image ads still gives the text ad; its two ids give the next start the banner id and keep the interstitial's. */
    @Test
    public void aConfigWithNoImageAdsAndTwoIdsStillServesTheTextAdAndTheNextStart() {
        // Set before start so even the first config served has no banner.
        imageAds = false;
        network(ConnectivityManager.TYPE_WIFI);
        GameDriver.start();
        // Waits only for the pref, because no image is written in this case.
        for (int i = 0; i < 500 && !prefs().contains("adv_txt_admobidlist"); i++)
            GameDriver.sleepAndPlay(0.02f);
        assertEquals("Try Promo", prefs().getString("adv_txt", ""));
        assertEquals("0", prefs().getString("adv_txt_showimagead", ""));
        assertFalse(image().exists());
        // On mobile data the second start fetches nothing and reads the ids the first start saved.
        network(ConnectivityManager.TYPE_MOBILE);
        SuperMonkeyGoAndroid host = GameDriver.start().get();
        // With two ids the first becomes the banner id, and the interstitial keeps the
        // string-resource id instead of taking the second entry.
        assertEquals("b", host.bannerAdId);
        assertEquals(host.getString(R.string.admob_interstitials_id), host.interstitialAdId);
    }

    /** On mobile data nothing is fetched; on Wi-Fi a failed fetch falls back to the cached adv_json. */
    @Test
    public void noWifiFetchesNothingAndAFailedFetchUsesTheCachedConfig() {
        network(ConnectivityManager.TYPE_MOBILE);
        GameDriver.start();
        // Half a second of looper time with no request recorded shows mobile data triggers no
        // fetch.
        GameDriver.sleepAndPlay(0.5f);
        assertTrue(requests.isEmpty());
        configStatus = 500;
        // Cached without a trailing newline, so an unchanged value afterwards shows the failed
        // response was not stored over it.
        prefs().edit().putString("adv_json", config()).commit();
        network(ConnectivityManager.TYPE_WIFI);
        startAndWaitForAds();
        // One config request and one image request; the image still downloads because .png paths
        // always answer 200.
        assertEquals(2, requests.size());
        assertEquals(config(), prefs().getString("adv_json", ""));
        assertEquals("Promo Pub", prefs().getString("adv_txt_pubid", ""));
        assertTrue(image().exists());
    }
}
