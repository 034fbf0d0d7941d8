package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.games.Games;

import app.screen.menu.LevelSelectScreen;
import game.enemy.ArmoredBoss;
import game.enemy.BigBoss;
import game.enemy.Boss;
import game.enemy.Enemy;
import game.entities.Fireball;
import game.entities.FlagPole;
import game.entities.LevelIcon;
import game.entities.LevelScreen;
import game.entities.MainGame;
import game.entities.MenuController;
import game.entities.ScreenController;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
    private ActivityController<SuperMonkeyGoAndroid> host;
    private LevelScreen level;

    /** Unlocks the levels below this one through the game's save code, taps Play, then the level's icon. */
    private void open(int number) {
        host = GameDriver.start();
        MainGame.skin.setLevelProgress(number - 1);
        GameDriver.tap(GameDriver.withListener(GameDriver.stage(GameDriver.screen(), "mainStage").getRoot(), "ModeOneListener"));
        GameDriver.play(0.2f);
        GameDriver.tap(icon(number));
        level = (LevelScreen) GameDriver.screen();
    }

    private static LevelIcon icon(int number) {
        for (Actor a : GameDriver.find(GameDriver.stage(GameDriver.screen(), "mainStage").getRoot(), LevelIcon.class).getParent().getChildren())
            if (a instanceof LevelIcon && ((LevelIcon) a).getLevel() == number)
                return (LevelIcon) a;
        return null;
    }

    private <T> T on(String stage, Class<T> type) {
        return GameDriver.find(GameDriver.stage(level, stage).getRoot(), type);
    }

    /** Plays up to this many seconds, a tenth at a time, until such an actor shows on the stage. */
    private <T> T waitFor(String stage, Class<T> type, float seconds) {
        for (float t = 0; t < seconds && on(stage, type) == null; t += 0.1f)
            GameDriver.play(0.1f);
        return on(stage, type);
    }

    /** Brings the boss (to the right) near death, then the hero walks right (D) and fires (K) until it dies. */
    private void shootDown(Enemy boss) throws Exception {
        java.lang.reflect.Field health = Enemy.class.getDeclaredField("health");
        health.setAccessible(true);
        health.set(boss, 2f);
        Gdx.input.getInputProcessor().keyDown(32);
        for (int i = 0; i < 40 && !boss.isDead(); i++) {
            Gdx.input.getInputProcessor().keyDown(39);
            GameDriver.play(0.1f);
            Gdx.input.getInputProcessor().keyUp(39);
            GameDriver.play(0.4f);
        }
        Gdx.input.getInputProcessor().keyUp(32);
        assertTrue(boss.isDead());
    }

    private static boolean shows(Group panel, String text) {
        for (Actor a : panel.getChildren())
            if (a instanceof Label && ((Label) a).getText().toString().equals(text))
                return true;
        return false;
    }

    /** Level 5 (test map) starts the hero over a pit: he dies, the game-over panel comes and leads back to level select. */
    @Test
    public void heroDiesAndGameOverPanelLeadsToLevelSelect() {
        open(5);
        GameDriver.play(2f);
        assertTrue(level.hero.getY() < 0);
        assertNotNull(host.get().bannerContainer.getParent());
        assertNull(on("uiStage", MenuController.class));
        GameDriver.tap(GameDriver.withListener(waitFor("uiStage", MenuController.class, 3f), "TapClickListener"));
        GameDriver.play(0.2f);
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
        assertNull(host.get().bannerContainer.getParent());
        assertEquals(4, MainGame.skin.getLevelProgress());
    }

    /** Level 45 is finished at its flag: score panel, progress and best scores saved, achievement 10, level 46 open. */
    @Test
    public void flagCompletesLevelAndUnlocksTheNext() {
        open(45);
        Gdx.input.getInputProcessor().keyDown(32);
        assertTrue(shows(waitFor("uiStage", ScreenController.class, 15f), "Score : 500"));
        assertEquals(45, MainGame.skin.getLevelProgress());
        assertEquals(500, MainGame.skin.getLevelScore(45));
        assertTrue(Games.Achievements.unlocked.contains(host.get().getString(R.string.achievement_jungle_adventure)));
        GameDriver.tap(GameDriver.withListener(on("uiStage", ScreenController.class), "SignalClickListener"));
        GameDriver.play(0.2f);
        assertEquals(500, host.get().getSharedPreferences("score_save", 0).getInt("score", 0));
        assertFalse(icon(46).isLocked());
        assertTrue(icon(47).isLocked());
    }

    /** Level 15: the boss comes from its map and throws fireballs; shot down, it ends the level. */
    @Test
    public void bossLevel15IsBeatenAndCompletes() throws Exception {
        open(15);
        ArmoredBoss boss = on("mainStage", ArmoredBoss.class);
        assertNotNull(waitFor("mainStage", Fireball.class, 10f));
        shootDown(boss);
        assertNotNull(waitFor("uiStage", ScreenController.class, 4f));
        assertEquals(15, MainGame.skin.getLevelProgress());
    }

    /** Level 30: the big boss shot down completes the level and unlocks achievement 9. */
    @Test
    public void bossLevel30IsBeatenAndCompletes() throws Exception {
        open(30);
        shootDown(on("mainStage", BigBoss.class));
        assertNotNull(waitFor("uiStage", ScreenController.class, 4f));
        assertTrue(Games.Achievements.unlocked.contains(host.get().getString(R.string.achievement_welcome_to_the_wonder_world)));
    }

    /** Level 31 (test map): the boss taunts, fights, and once shot down leaves the flag that ends the level. */
    @Test
    public void inLevelBossLeavesTheFlag() throws Exception {
        open(31);
        Boss boss = on("mainStage", Boss.class);
        GameDriver.play(34f);
        assertFalse(boss.ghost);
        assertNotNull(waitFor("mainStage", Fireball.class, 10f));
        shootDown(boss);
        assertNotNull(waitFor("mainStage", FlagPole.class, 2f));
        Gdx.input.getInputProcessor().keyDown(32);
        assertNotNull(waitFor("uiStage", ScreenController.class, 15f));
        assertEquals(31, MainGame.skin.getLevelProgress());
    }
}
