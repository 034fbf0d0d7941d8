/*
 * Robolectric tests that run the game inside its Android host activity and tap menu buttons found
 * by their listener class names, checking the main menu's scrolling and the activities it starts,
 * level select paging and locks, saved progress and scores across restarts, and which music plays
 * on each screen. The static helpers read the current screen's stages through GameDriver on every
 * call, so they follow whichever screen the last tap led to. recordAudio swaps the sound player's
 * tracks for recording proxies, and the calls and playing fields then hold what was played.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.level.boss.Boss1Level;
import app.level.boss.Boss30Level;
import app.screen.menu.LevelSelectScreen;
import app.screen.menu.MainMenuScreen;
import game.entities.HeroActor;
import game.entities.LevelIcon;
import game.entities.MainGame;
import game.entities.PausePanel;

/** Main menu, level select, saved progress and sound, played from the host activity. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * Root of the current screen's mainStage, looked up again each call so it follows screen
     * changes.
     */
    private static Group root() {
        return GameDriver.stage(GameDriver.screen(), "mainStage").getRoot();
    }

    private static void tap(Group group, String listener) {
        GameDriver.tap(GameDriver.withListener(group, listener));
        // 0.2 seconds of play after each tap let the screen change or animation it starts take
        // place.
        GameDriver.play(0.2f);
    }

    private static LevelIcon icon(int level) {
        // Searches the siblings of the first LevelIcon, so all icons must share one parent; a
        // level not found fails the test with its number.
        for (Actor a : GameDriver.find(root(), LevelIcon.class).getParent().getChildren())
            if (a instanceof LevelIcon && ((LevelIcon) a).getLevel() == level)
                return (LevelIcon) a;
        throw new AssertionError(level);
    }

    /** The level numbers shown on the current page, the locked ones marked L. */
    private static String page() {
        StringBuilder s = new StringBuilder();
        // Visible icons only, so the result is the current page, e.g. "1 2L 3L" when only level 1
        // is open.
        for (Actor a : GameDriver.find(root(), LevelIcon.class).getParent().getChildren())
            if (a instanceof LevelIcon && a.isVisible())
                s.append(((LevelIcon) a).getLevel()).append(((LevelIcon) a).isLocked() ? "L " : " ");
        return s.toString().trim();
    }

    private static String totalLabel() {
        // The first Label directly under the root is taken as the total score.
        for (Actor a : root().getChildren())
            if (a instanceof Label)
                return ((Label) a).getText().toString();
        return null;
    }

    private static void heroAnimates() {
        HeroActor hero = GameDriver.find(root(), HeroActor.class);
        int before = hero.getAnimation().getFrameIndex();
        GameDriver.play(0.25f);
        int after = hero.getAnimation().getFrameIndex();
        // The frame must change within 0.25 seconds and be one of frames 8 to 15.
        assertTrue(before + " -> " + after, after != before && after >= 8 && after <= 15);
    }

    private static PausePanel pausePanel() {
        return GameDriver.find(GameDriver.stage(GameDriver.screen(), "uiStage").getRoot(), PausePanel.class);
    }

    /** Opens the pause panel with Back and taps its quit button. */
    private static void quitLevel() {
        GameDriver.key(4);
        tap(pausePanel(), "SecondTapListener");
    }

    @Test
    public void mainMenuScrollsAnimatesAndEachButtonReachesTheActivity() {
        ActivityController<SuperMonkeyGoAndroid> c = GameDriver.start();
        ShadowActivity activity = Shadows.shadowOf(c.get());
        // Children 1 and 3 of the root are the layers checked for movement below.
        Actor middle = root().getChildren().get(1), front = root().getChildren().get(3);
        float middleX = middle.getX(), frontX = front.getX();
        heroAnimates();
        // Over the 0.25 seconds heroAnimates plays, the middle child moves 6.25 left and the front
        // one 12.5: 25 and 50 per second, the front twice as fast.
        assertEquals(-6.25f, middle.getX() - middleX, 1f);
        assertEquals(-12.5f, front.getX() - frontX, 1f);

        // ModeTwoListener shows an Android alert dialog.
        tap(root(), "ModeTwoListener");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String[][] pages = {{"ModeFourListener", "LeadboardActivity"}, {"ModeFiveListener", "InfoWindow"},
                {"ModeSevenListener", "PrivacyPolicyActivity"}};
        for (String[] p : pages) {
            tap(root(), p[0]);
            // Each button's started activity is told apart by its class name suffix.
            assertTrue(activity.getNextStartedActivity().getComponent().getClassName().endsWith("." + p[1]));
        }
        tap(root(), "ModeSixListener");
        // ModeSixListener starts the achievements view for a result rather than as a plain
        // activity.
        ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals(9002, achievements.requestCode);
        // None of these buttons leaves the main menu screen.
        assertTrue(GameDriver.screen() instanceof MainMenuScreen);

        // Each of the two keys starts AdActivity from the main menu, and afterwards the host
        // activity is finishing.
        for (int key : new int[] {4, 111}) {
            GameDriver.key(key);
            assertTrue(activity.getNextStartedActivity().getComponent().getClassName().endsWith(".AdActivity"));
        }
        assertTrue(c.get().isFinishing());
        // The game still answers taps while the activity finishes.
        tap(root(), "ModeOneListener");
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void levelSelectPagesGuardsLocksAndOpensLevelsAndBosses() {
        GameDriver.start();
        tap(root(), "ModeOneListener");
        // A fresh save unlocks only level 1, and the first page shows levels 1 to 15.
        assertEquals("1 2L 3L 4L 5L 6L 7L 8L 9L 10L 11L 12L 13L 14L 15L", page());
        assertEquals("Total Score : 0", totalLabel());
        // Tapping a locked icon leaves the screen as it is.
        GameDriver.tap(icon(2));
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
        tap(root(), "NextPageListener");
        assertTrue(page().startsWith("16L 17L"));
        tap(root(), "PreviousPageListener");
        assertTrue(page().startsWith("1 2L"));
        tap(root(), "HomeButtonListener");
        assertTrue(GameDriver.screen() instanceof MainMenuScreen);
        tap(root(), "ModeOneListener");
        GameDriver.key(111);
        assertTrue(GameDriver.screen() instanceof MainMenuScreen);

        // Progress 29 unlocks all of 16 to 30, and level select now opens on that second page.
        MainGame.saveData.setLevelProgress(29);
        MainGame.saveData.updateLevelScore(2, 3);
        MainGame.saveData.updateLevelScore(29, 4);
        MainGame.saveData.updateLevelScore(30, 9);
        tap(root(), "ModeOneListener");
        assertEquals("16 17 18 19 20 21 22 23 24 25 26 27 28 29 30", page());
        // 7 = 3 + 4 from levels 2 and 29; the 9 given to level 30 is not in the total.
        assertEquals("Total Score : 7", totalLabel());
        GameDriver.tap(icon(30));
        // Icons 30 and 15 open boss levels; after quitLevel level select is back on the page it
        // left, so PreviousPageListener is needed to reach 15.
        assertTrue(GameDriver.screen() instanceof Boss30Level);
        quitLevel();
        tap(root(), "PreviousPageListener");
        GameDriver.tap(icon(15));
        assertTrue(GameDriver.screen() instanceof Boss1Level);
        quitLevel();
        // Back on level select returns to the main menu.
        GameDriver.key(4);
        assertTrue(GameDriver.screen() instanceof MainMenuScreen);
    }

    @Test
    public void progressAndScoresOutliveARestartAndATamperedValueReadsAsDefault() {
        ActivityController<SuperMonkeyGoAndroid> c = GameDriver.start();
        // Set before the restart: progress 16 and scores of 7 for level 3 and 4 for level 16.
        MainGame.saveData.setLevelProgress(16);
        MainGame.saveData.updateLevelScore(3, 7);
        MainGame.saveData.updateLevelScore(16, 4);
        // Progress never goes down and a lower score keeps the best.
        MainGame.saveData.setLevelProgress(2);
        assertEquals(7, MainGame.saveData.updateLevelScore(3, 5));
        MainGame.saveData.setMusicMuted(true);
        // Pausing, stopping and destroying the activity lets the next start read the saved values
        // back.
        c.pause().stop().destroy();

        c = GameDriver.start();
        assertTrue(MainGame.saveData.isMusicMuted());
        tap(root(), "ModeOneListener");
        // Progress 16 unlocks through level 17, so page two begins 16 17 18L.
        assertEquals("16 17 18L", page().substring(0, 9));
        assertEquals("Total Score : 11", totalLabel());
        // The total 11 = 7 + 4 is also written to the host's score_save shared preferences.
        assertEquals(11, c.get().getSharedPreferences("score_save", Context.MODE_PRIVATE).getInt("score", 0));

        // Changes two stored values directly instead of through saveData; after the restart the
        // progress and level 3's score read 0, while level 16's untouched score stays 4.
        Preferences prefs = Gdx.app.getPreferences("super_platformer4");
        prefs.putInteger("lpq", 17 * 40);
        prefs.putInteger("ls3q", prefs.getInteger("ls3q") + 17);
        prefs.flush();
        c.pause().stop().destroy();
        GameDriver.start();
        assertEquals(0, MainGame.saveData.getLevelProgress());
        assertEquals(0, MainGame.saveData.getLevelScore(3));
        assertEquals(4, MainGame.saveData.getLevelScore(16));
        tap(root(), "ModeOneListener");
        assertTrue(page().startsWith("1 2L"));
    }

    /**
     * Every proxied call as name.method, in order; a fresh list for each test, as JUnit makes a
     * new instance per test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Names of music tracks played and not since paused or stopped.
     */
    private final Set<String> playing = new HashSet<>();

    /** Puts recording stand-ins for the MockAudio tracks and sounds into the SoundPlayer's own maps. */
    @SuppressWarnings("unchecked")
    private void recordAudio() throws Exception {
        for (String field : new String[] {"music", "sounds"}) {
            // Reads the private music and sounds maps of MainGame.soundPlayer by reflection, so
            // the test depends on those field names.
            Field f = MainGame.soundPlayer.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Class<?> type = field.equals("music") ? Music.class : Sound.class;
            // Keyed by object identity, so one track under several names gets a single proxy.
            Map<Object, Object> wrapped = new IdentityHashMap<>();
            // The loop walks a sorted TreeMap copy of the keys, which gives the order behind the
            // naming rule and lets it put into this map while iterating.
            Map<String, Object> map = (Map<String, Object>) f.get(MainGame.soundPlayer);
            // A track under two names ("intro", "music_intro") is recorded under the first in order.
            for (String name : new TreeMap<>(map).keySet()) {
                // Each original object is replaced in the map by a proxy for Music or Sound; the
                // call reaches nothing and is only logged.
                map.put(name, wrapped.computeIfAbsent(map.get(name), o -> Proxy.newProxyInstance(type.getClassLoader(),
                        new Class<?>[] {type}, (p, m, a) -> {
                            calls.add(name + "." + m.getName());
                            if (type == Music.class && m.getName().equals("play"))
                                playing.add(name);
                            if (m.getName().equals("pause") || m.getName().equals("stop"))
                                playing.remove(name);
                            // Sound.play returns a long id and boolean queries such as
                            // Music.isPlaying need a primitive, so those get 0 and false;
                            // everything else gets null.
                            return m.getReturnType() == long.class ? 0L : m.getReturnType() == boolean.class ? false : null;
                        })));
            }
        }
    }

    @Test
    public void musicFollowsTheScreensAndTheMuteTogglesSilenceIt() throws Exception {
        GameDriver.start();
        // Recording begins after start, so only calls from the taps below are logged.
        recordAudio();
        tap(root(), "ModeOneListener");
        assertTrue(calls.toString(), calls.contains("click.play") && calls.contains("intro.play"));
        // The intro keeps playing from the main menu into level select.
        assertFalse(calls.contains("intro.stop"));
        GameDriver.tap(icon(1));
        // Opening level 1 leaves only its own track playing.
        assertEquals(Set.of("music01_easter"), playing);

        GameDriver.key(4);
        // Back pauses the level music along with play.
        assertEquals(Set.of(), playing);
        PausePanel panel = pausePanel();
        tap(panel, "MusicToggleHandler");
        tap(panel, "SoundToggleHandler");
        assertTrue(MainGame.saveData.isMusicMuted() && MainGame.saveData.isSoundMuted());
        tap(panel, "FirstTapListener");
        // Resumed while music is muted, nothing plays.
        assertEquals(Set.of(), playing);

        GameDriver.key(4);
        panel = pausePanel();
        tap(panel, "MusicToggleHandler");
        assertFalse(MainGame.saveData.isMusicMuted());
        // Unmuting on the panel starts nothing until play resumes.
        assertEquals(Set.of(), playing);
        tap(panel, "FirstTapListener");
        assertEquals(Set.of("music01_easter"), playing);

        quitLevel();
        // Quitting to level select brings the intro back.
        assertEquals(Set.of("intro"), playing);
        calls.clear();
        tap(root(), "NextPageListener");
        // Sound was muted on the first panel and never unmuted, so the page button's click is not
        // played.
        assertFalse(calls.toString(), calls.contains("click.play"));
    }
}
