package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.Gdx;

import app.screen.menu.MainMenuScreen;
import game.entities.MainGame;

@RunWith(RobolectricTestRunner.class)
public class HostStartTest {
    @Test
    public void hostShowsMainMenu() {
        ActivityController<SuperMonkeyGoAndroid> c = Robolectric.buildActivity(SuperMonkeyGoAndroid.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainGame game = (MainGame) ((com.badlogic.gdx.Game) Gdx.app.getApplicationListener());
        System.out.println("screen: " + game.getScreen());
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }
}
