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
        for (int i = 0; i < 600 && game().getScreen() == null; i++) {
            play(0.1f);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        play(0.1f);
        return c;
    }

    public static MainGame game() {
        return (MainGame) Gdx.app.getApplicationListener();
    }

    public static Screen screen() {
        return game().getScreen();
    }

    /** Plays this many seconds of game time, one frame each 16 ms. */
    public static void play(float seconds) {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** The stage held in the screen's field of this name (mainStage, uiStage, overlayStage). */
    public static Stage stage(Object screen, String name) {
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
        throw new IllegalArgumentException(name);
    }

    /** The first actor under the group that has a listener of the class of this simple name, or null. */
    public static Actor withListener(Group group, String type) {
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
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
        play(0.05f);
    }

    /** Presses and releases a key, then plays a frame. */
    public static void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        Gdx.input.getInputProcessor().keyUp(keycode);
        play(0.05f);
    }

    /** Lets background work (asset loading, async tasks) run a little, then plays this many seconds. */
    public static void sleepAndPlay(float seconds) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        play(seconds);
    }
}
