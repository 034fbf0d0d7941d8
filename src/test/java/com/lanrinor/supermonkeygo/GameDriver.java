/*
 * Drives the game on Robolectric's main looper the way the host and a player would. start() builds
 * and resumes the host activity and polls until the libGDX application listener has a screen.
 * Every other helper reaches the game through Gdx statics, so a host must have been started first.
 * Time moves only through play(), which idles the main looper. Input helpers send touch and key
 * events to the current input processor, or through the activity, then play a frame so the game
 * reacts. Lookup helpers walk scene2d groups depth-first and return the first match.
 */
package com.lanrinor.supermonkeygo;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.entities.MainGame;

/** Runs the game as the host activity does, and acts as the player: plays time, taps actors, presses keys. */
public final class GameDriver {
    private GameDriver() {
    }

    /** Starts the host activity and plays until the loaded game shows its first screen. */
    public static ActivityController<SuperMonkeyGoAndroid> start() {
        // A new process starts unpaused; the tests share one.
        app.scene.ShadowedActor.globalPause = false;
        ActivityController<SuperMonkeyGoAndroid> c = Robolectric.buildActivity(SuperMonkeyGoAndroid.class).setup();
        // Each round plays 100 ms and sleeps 10 ms of real time so asset loading off the looper
        // can progress. game() runs every round, so Gdx.app must already hold a MainGame listener
        // once setup() returns; if no screen ever appears the loop ends and the caller's checks
        // fail.
        for (int i = 0; i < 600 && game().getScreen() == null; i++) {
            play(0.1f);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more frame after the screen appears, so it has been shown before callers inspect its
        // stages.
        play(0.1f);
        return c;
    }

    public static MainGame game() {
        // Valid only after a host activity has set Gdx.app; any other listener type fails the
        // cast.
        return (MainGame) Gdx.app.getApplicationListener();
    }

    public static Screen screen() {
        return game().getScreen();
    }

    /** Plays this many seconds of game time, one frame each 16 ms. */
    public static void play(float seconds) {
        // Runs every looper task due within the span; seconds are truncated to whole milliseconds,
        // so 0.05f becomes 50 ms.
        ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** The stage held in the screen's field of this name (mainStage, uiStage, overlayStage). */
    public static Stage stage(Object screen, String name) {
        // Walks up the class chain because getDeclaredField sees only one class's own fields, and
        // the stage field may sit in a base screen class.
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (Stage) f.get(screen);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }

    /** The first actor under the group that has a listener of the class of this simple name, or null. */
    public static Actor withListener(Group group, String type) {
        // Depth-first: a child's own listeners are checked before its descendants, and an earlier
        // sibling's whole subtree before later siblings. Matching uses the simple class name, so
        // anonymous listener classes, whose simple name is empty, never match.
        for (Actor a : group.getChildren()) {
            for (EventListener l : a.getListeners())
                if (l.getClass().getSimpleName().equals(type))
                    return a;
            if (a instanceof Group) {
                Actor found = withListener((Group) a, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The first actor of this class under the group, or null. */
    public static <T> T find(Group group, Class<T> type) {
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a))
                return type.cast(a);
            if (a instanceof Group) {
                T found = find((Group) a, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Touches the middle of the actor and lets go, as a finger would, then plays a frame. */
    public static void tap(Actor actor) {
        // The actor's centre is converted from local to stage coordinates and then to screen
        // coordinates, whose y axis points down, as the input processor expects for touches.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        // Pointer 0 and button 0; down and up arrive together without a frame between them, so
        // anything that needs a held touch must use hold() instead.
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
        play(0.05f);
    }

    /** Presses and releases a key on the host activity, as a user does, then plays a frame. */
    public static void key(int keycode) {
        // Gdx.app is the host activity here, so these keys pass through the activity's dispatch,
        // unlike holdKey, which feeds the input processor directly.
        android.app.Activity host = (android.app.Activity) Gdx.app;
        host.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keycode));
        host.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keycode));
        play(0.05f);
    }

    /** From the main menu: unlocks levels through the game's save code, opens level select, taps the level's icon. */
    public static game.entities.LevelScreen openLevel(int level) {
        // Stores level - 1 so every level up to this one is open; opening level 5 stores 4.
        MainGame.saveData.setLevelProgress(level - 1);
        tap(withListener(stage(screen(), "mainStage").getRoot(), "ModeOneListener"));
        play(0.2f);
        // Finds any LevelIcon, then scans its siblings for this number, tapping each match. If
        // none matches, nothing is tapped and the cast at the end fails because level select is
        // still shown.
        for (Actor a : find(stage(screen(), "mainStage").getRoot(), game.entities.LevelIcon.class).getParent().getChildren())
            if (a instanceof game.entities.LevelIcon && ((game.entities.LevelIcon) a).getLevel() == level)
                tap(a);
        play(0.2f);
        return (game.entities.LevelScreen) screen();
    }

    /** Holds a finger on the actor, at this fraction of its width, for this many seconds. */
    public static void hold(Actor actor, float fx, float seconds) {
        // fx sets the touch point across the width: 0 is the left edge, 0.5 the middle, 1 the
        // right edge.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
        play(seconds);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
        play(0.05f);
    }

    /** Holds a key down for this many seconds. */
    public static void holdKey(int keycode, float seconds) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        play(seconds);
        Gdx.input.getInputProcessor().keyUp(keycode);
        play(0.05f);
    }

    /** Plays in steps of 50 ms until the condition holds or this many seconds have passed. */
    public static void playUntil(java.util.function.BooleanSupplier done, float seconds) {
        // The condition is checked before each step, so one that already holds plays nothing; five
        // seconds give about 100 steps of 50 ms.
        for (float t = 0; t < seconds && !done.getAsBoolean(); t += 0.05f)
            play(0.05f);
    }

    /** The text of the first label under the group. */
    public static String text(Group group) {
        // Fails with a NullPointerException when the group holds no Label.
        return find(group, com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString();
    }

    /** Whether a visible label under the group shows this text. */
    public static boolean shows(Group group, String text) {
        // Only visible actors count, and an invisible group hides its whole subtree; the text is
        // matched as a substring.
        for (Actor a : group.getChildren())
            if (a.isVisible() && (a instanceof com.badlogic.gdx.scenes.scene2d.ui.Label
                    && ((com.badlogic.gdx.scenes.scene2d.ui.Label) a).getText().toString().contains(text)
                    || a instanceof Group && shows((Group) a, text)))
                return true;
        return false;
    }

    /** Fires (K) while walking toward the side of this key (A or D): an idle hero may look either way. */
    public static void shoot(int directionKey) {
        // The direction key is pressed first and held a tenth of a second so the hero turns before
        // K is held, and it is released only after the shot.
        Gdx.input.getInputProcessor().keyDown(directionKey);
        play(0.1f);
        holdKey(com.badlogic.gdx.Input.Keys.K, 0.05f);
        Gdx.input.getInputProcessor().keyUp(directionKey);
        play(0.05f);
    }

    /** Lets background work (asset loading, async tasks) run a little, then plays this many seconds. */
    public static void sleepAndPlay(float seconds) {
        try {
            // A real 10 ms pause gives threads outside the looper time to work, because play()
            // advances only the looper.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        play(seconds);
    }
}
