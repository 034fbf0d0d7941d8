/*
 * Plays whole levels through the real input path and checks how they end: death with the game-over
 * panel, the flag, and three boss fights. Each test opens a level through GameDriver.openLevel,
 * which writes save progress, then holds keys and plays looper time while polling stages for
 * panels, fireballs or flags. Assertions read save data, the achievement test double, the host's
 * banner container and level-select icons. Positions such as the x range 700 to 860 and the bar
 * width 42 are fixed numbers these maps rely on.
 */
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
import app.ui.hud.BossBar;
import game.enemy.ArmoredBoss;
import game.enemy.BigBoss;
import game.enemy.Boss;
import game.enemy.Enemy;
import game.entities.ItemBox;
import game.entities.Fireball;
import game.entities.FlagPole;
import game.entities.LevelIcon;
import game.entities.LevelScreen;
import game.entities.MainGame;
import game.entities.GameOverPanel;
import game.entities.LevelCompletePanel;
import game.entities.SilverStarCoin;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
    /**
     * Kept so tests can reach the host activity after the level starts, for its banner container,
     * resources and preferences.
     */
    private ActivityController<SuperMonkeyGoAndroid> host;
    private LevelScreen level;

    /** Unlocks the levels below this one through the game's save code, taps Play, then the level's icon. */
    private void open(int number) {
        host = GameDriver.start();
        level = GameDriver.openLevel(number);
    }

    private static LevelIcon icon(int number) {
        // Searches whatever the current screen shows, so it works only on level select, and
        // returns null when no sibling icon has this number.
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
        // Checked before each step, so an actor already present is returned without playing; the
        // final lookup returns null if time runs out.
        for (float t = 0; t < seconds && on(stage, type) == null; t += 0.1f)
            GameDriver.play(0.1f);
        return on(stage, type);
    }

    /** Faces the target (D right, A left) and fires (K) once, unless the hero still looks away or a hit stuns him. */
    private void fireAt(Actor target) {
        // The target counts as to the right when its x is greater; scaleX 1 counts as facing
        // right, any other value as facing left.
        boolean right = target.getX() > level.hero.getX();
        // A short D or A press turns the hero, but the turn may not have happened yet, which is
        // why facing is tested again before firing.
        if ((level.hero.getScaleX() == 1f) != right)
            GameDriver.holdKey(right ? 32 : 29, 0.02f);
        // Invincibility is read as a sign of a recent hit. Firing is then skipped and 0.07 s
        // played instead, the same time a shot takes (0.02 held plus 0.05).
        if ((level.hero.getScaleX() == 1f) == right && !level.hero.isInvincible())
            GameDriver.holdKey(39, 0.02f);
        else
            GameDriver.play(0.07f);
    }

    /** Walks right (D) past the three ammo packs to the roof the boss does not fit under, and shoots from there until it dies. */
    private void shootDownFromUnderTheRoof(Enemy boss) {
        // Holds D until x passes 780 or 6 seconds pass.
        Gdx.input.getInputProcessor().keyDown(32);
        GameDriver.playUntil(() -> level.hero.getX() > 780, 6);
        Gdx.input.getInputProcessor().keyUp(32);
        // The walk must have raised the weapon level to 3, one step per ammo pack.
        assertEquals(3, level.getWeaponLevel());
        // Up to 1000 rounds; each first walks back into the 700 to 860 band if pushed out, then
        // fires and plays 0.13 s so shots and the boss move.
        for (int i = 0; i < 1000 && !boss.isDead(); i++) {
            if (level.hero.getX() < 700 || level.hero.getX() > 860)
                GameDriver.holdKey(level.hero.getX() < 700 ? 32 : 29, 0.05f);
            fireAt(boss);
            GameDriver.play(0.13f);
        }
        assertTrue(boss.isDead());
    }

    /**
     * Exact text match on direct Label children only, unlike GameDriver.shows, which matches
     * substrings through nested groups.
     */
    private static boolean shows(Group panel, String text) {
        for (Actor a : panel.getChildren())
            if (a instanceof Label && ((Label) a).getText().toString().equals(text))
                return true;
        return false;
    }

    /** Level 5: walking on (D) without a jump, the hero falls into the pit and dies; the game-over panel leads back to level select. */
    @Test
    public void heroDiesAndGameOverPanelLeadsToLevelSelect() {
        open(5);
        Gdx.input.getInputProcessor().keyDown(32);
        // isDead is polled every 50 ms step for up to 5 s.
        GameDriver.playUntil(level.hero::isDead, 5);
        Gdx.input.getInputProcessor().keyUp(32);
        // A y below 128 shows the death came from the fall.
        assertTrue(level.hero.isDead() && level.hero.getY() < 128);
        // The banner is attached during play and must be detached again once level select returns.
        assertNotNull(host.get().bannerContainer.getParent());
        assertNull(on("uiStage", GameOverPanel.class));
        GameDriver.tap(GameDriver.withListener(waitFor("uiStage", GameOverPanel.class, 3f), "TapClickListener"));
        GameDriver.play(0.2f);
        assertTrue(GameDriver.screen() instanceof LevelSelectScreen);
        assertNull(host.get().bannerContainer.getParent());
        // Progress stays at the 4 that openLevel(5) stored, because dying completes nothing.
        assertEquals(4, MainGame.saveData.getLevelProgress());
    }

    /** Level 45 is finished at its flag: score panel, progress and best scores saved, achievement 10, level 46 open. */
    @Test
    public void flagCompletesLevelAndUnlocksTheNext() {
        open(45);
        // D is never released; the hero keeps walking right to the flag.
        Gdx.input.getInputProcessor().keyDown(32);
        // Waits up to 15 s for the panel, whose score label must read exactly "Score : 500".
        assertTrue(shows(waitFor("uiStage", LevelCompletePanel.class, 15f), "Score : 500"));
        // Completion raises progress from the 44 that openLevel stored to 45.
        assertEquals(45, MainGame.saveData.getLevelProgress());
        assertEquals(500, MainGame.saveData.getLevelScore(45));
        assertTrue(Games.Achievements.unlocked.contains(host.get().getString(R.string.achievement_jungle_adventure)));
        GameDriver.tap(GameDriver.withListener(on("uiStage", LevelCompletePanel.class), "SignalClickListener"));
        GameDriver.play(0.2f);
        // The best total is in score_save only after the panel's button has been tapped.
        assertEquals(500, host.get().getSharedPreferences("score_save", 0).getInt("score", 0));
        // Only 46 is unlocked; 47 stays locked.
        assertFalse(icon(46).isLocked());
        assertTrue(icon(47).isLocked());
    }

    /** Level 15: the boss comes from its map and throws fireballs; shot down with the map's ammo, it ends the level and opens 16. */
    @Test
    public void bossLevel15IsBeatenAndCompletes() {
        open(15);
        // Found at once because the boss is part of the map; a fireball within 10 s shows it
        // attacks.
        ArmoredBoss boss = on("mainStage", ArmoredBoss.class);
        assertNotNull(waitFor("mainStage", Fireball.class, 10f));
        shootDownFromUnderTheRoof(boss);
        GameDriver.tap(GameDriver.withListener(waitFor("uiStage", LevelCompletePanel.class, 4f), "SignalClickListener"));
        GameDriver.play(0.2f);
        assertEquals(15, MainGame.saveData.getLevelProgress());
        // icon() searches only the icons shown, so the NextPageListener button is tapped before
        // icon 16 is looked up.
        GameDriver.tap(GameDriver.withListener(GameDriver.stage(GameDriver.screen(), "mainStage").getRoot(), "NextPageListener"));
        assertFalse(icon(16).isLocked());
    }

    /** Level 30: the big boss shot down completes the level and unlocks achievement 9. */
    @Test
    public void bossLevel30IsBeatenAndCompletes() {
        open(30);
        shootDownFromUnderTheRoof(on("mainStage", BigBoss.class));
        assertNotNull(waitFor("uiStage", LevelCompletePanel.class, 4f));
        assertTrue(Games.Achievements.unlocked.contains(host.get().getString(R.string.achievement_welcome_to_the_wonder_world)));
    }

    /** Fires at the target from within a hundred pixels of it, walking back in (D/A) when pushed off. */
    private void fireCloseTo(Actor target) {
        // A positive dx means the target is to the right. Beyond 100 px the hero walks 0.1 s
        // toward it, unless a recent hit has left him invincible.
        float dx = target.getX() - level.hero.getX();
        if (Math.abs(dx) > 100 && !level.hero.isInvincible())
            GameDriver.holdKey(dx > 0 ? 32 : 29, 0.1f);
        fireAt(target);
    }

    /**
     * Level 31: the boss taunts, then fights. Shot from close by, it drops nothing; just before its
     * bar is down to two fifths, where it starts to chase, the hero breaks the item box behind him
     * for the star, which keeps the boss's touch off him. Shot down, the boss leaves the flag that
     * ends the level.
     */
    @Test
    public void inLevelBossLeavesTheFlag() {
        open(31);
        Boss boss = on("mainStage", Boss.class);
        // One second of D must raise the weapon level to 3.
        GameDriver.holdKey(32, 1f);
        assertEquals(3, level.getWeaponLevel());
        // After 34 s of play the boss must no longer be a ghost.
        GameDriver.play(34f);
        assertFalse(boss.ghost);
        assertNotNull(waitFor("mainStage", Fireball.class, 10f));
        // The bar's third child is the part whose width is watched; firing stops once it is 42 or
        // less, or after 600 rounds.
        Actor bar = on("uiStage", BossBar.class).getChildren().get(2);
        for (int i = 0; i < 600 && bar.getWidth() > 42; i++)
            fireCloseTo(boss);
        ItemBox box = on("mainStage", ItemBox.class);
        // Fires at the box until it leaves the stage or 20 tries pass.
        for (int i = 0; i < 20 && box.getStage() != null; i++)
            fireAt(box);
        // Walks left (A) until hasShield is true or 3 s pass.
        Gdx.input.getInputProcessor().keyDown(29);
        GameDriver.playUntil(level.hero::hasShield, 3);
        Gdx.input.getInputProcessor().keyUp(29);
        assertTrue(level.hero.hasShield());
        for (int i = 0; i < 600 && !boss.isDead(); i++)
            fireCloseTo(boss);
        assertTrue(boss.isDead());
        FlagPole flag = waitFor("mainStage", FlagPole.class, 2f);
        // Walks toward the flag on whichever side it lies, and keeps the key down.
        Gdx.input.getInputProcessor().keyDown(flag.getX() > level.hero.getX() ? 32 : 29);
        assertNotNull(waitFor("uiStage", LevelCompletePanel.class, 10f));
        assertEquals(31, MainGame.saveData.getLevelProgress());
    }

    /** Level 31: a boss drop placed inside the ground stands still there, and the next frame ends. */
    @Test
    public void bossDropInTheGroundDoesNotHangTheGame() throws InterruptedException {
        open(31);
        // Built and placed by the test rather than dropped by the boss, at x 566 and y 58, and
        // locked before it joins the stage.
        SilverStarCoin coin = new SilverStarCoin(1);
        coin.setX(566);
        coin.setY(58);
        coin.setLocked(true);
        level.addToMainStage(coin);
        Thread frame = new Thread(() -> level.render(1 / 60f)); // a frame that loops forever cannot stop the test
        // A daemon thread cannot keep the JVM running if the frame never returns.
        frame.setDaemon(true);
        frame.start();
        // Waits at most 10 s; a thread still alive after that means the frame has not ended.
        frame.join(10000);
        assertFalse(frame.isAlive());
        // The y must still be exactly 58: the coin stayed where it was placed.
        assertEquals(58, coin.getY(), 0);
    }
}
