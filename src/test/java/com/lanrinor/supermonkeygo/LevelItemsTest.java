/*
 * Robolectric tests that open level 3 or 6 and walk, jump and shoot the hero through pickups, ?
 * blocks, item boxes, winds, platforms and a spring, checking the HUD counters, the score and the
 * hero's state. open stores the level, the hero and both stage roots that the helpers read, so it
 * runs first; walkTo and hopLeft turn x positions taken from the map into held keys and timed
 * play. Every x and expected count rests on where the map places things, and each walk ends with
 * half a second of play so the hero stands before the next step.
 */
package com.lanrinor.supermonkeygo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.hud.BulletCounter;
import app.ui.hud.CoinCounter;
import app.ui.hud.PowerShieldLabel;
import app.ui.hud.ScoreLabel;
import app.ui.hud.SilverCoinCounter;
import game.entities.BrickBlock;
import game.entities.BrickDebris;
import game.entities.CatPowerup;
import game.entities.ItemBox;
import game.entities.FloatingHeart;
import game.entities.GoldStarCoin;
import game.entities.Hero;
import game.entities.LevelScreen;
import game.entities.PowerupOne;
import game.entities.PowerupTwo;

/**
 * Level 3: pickups right of the start; a ? block above it, a brick and item boxes left of it; further
 * left four more ? blocks and a wind that carries the hero to the platforms and the spring. Level 6:
 * silver coins on the way to the cat.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelItemsTest {
    private LevelScreen level;
    private Hero hero;
    private Group main;
    /**
     * Root of the UI stage, where the counters and labels are looked up.
     */
    private Group hud;

    private void open() {
        open(3);
    }

    private void open(int number) {
        GameDriver.start();
        level = GameDriver.openLevel(number);
        hero = level.hero;
        main = GameDriver.stage(level, "mainStage").getRoot();
        hud = GameDriver.stage(level, "uiStage").getRoot();
    }

    /**
     * Text of the first HUD widget of the given type, e.g. the coin counter's "1".
     */
    private String hud(Class<? extends Group> widget) {
        return GameDriver.text(GameDriver.find(hud, widget));
    }

    /** Walks (A left, D right) until the hero passes this x, lets go and plays until he stands. */
    private void walkTo(final float x) {
        // The direction is chosen once from where the hero stands now; for a target equal to his x
        // it counts as right, and the walk ends at once because he already stands at or past it.
        final boolean left = x < hero.getX();
        Gdx.input.getInputProcessor().keyDown(left ? Keys.A : Keys.D);
        // Play stops as soon as he passes the target; if it is never reached the key is still
        // released and the test goes on.
        GameDriver.playUntil(() -> left ? hero.getX() <= x : hero.getX() >= x, 10);
        Gdx.input.getInputProcessor().keyUp(left ? Keys.A : Keys.D);
        GameDriver.play(0.5f);
    }

    /** From this x, runs left (A) and jumps (L) at the second x, onto the block left of it. */
    private void hopLeft(float from, final float jumpAt) {
        // Starting from a fixed x gives every hop the same run-up of from minus jumpAt, e.g. 70
        // for 950 and 880.
        walkTo(from);
        Gdx.input.getInputProcessor().keyDown(Keys.A);
        GameDriver.playUntil(() -> hero.getX() <= jumpAt, 5);
        GameDriver.holdKey(Keys.L, 0.05f);
        // A stays held through the jump and 1.2 seconds of flight, carrying him left onto the
        // block before the key is let go.
        GameDriver.play(1.2f);
        Gdx.input.getInputProcessor().keyUp(Keys.A);
        GameDriver.play(0.5f);
    }

    /** Pickups: heart, gold and silver coin, ammo (weapon upgrade), donut (left/right flip), cupcake (gravity flip). */
    @Test
    public void pickupsCountAndFlipControlsAndGravity() {
        open();
        Gdx.input.getInputProcessor().keyDown(Keys.D);
        // Holding D walks right through the pickups until the donut flips left and right.
        GameDriver.playUntil(() -> level.horizontalFlipped, 4);
        GameDriver.play(0.3f);
        assertTrue(hero.velocity.x < 0); // D now walks left
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        // The heart is gone, taken on the way.
        assertNull(GameDriver.find(main, FloatingHeart.class));
        assertEquals("1", hud(CoinCounter.class));
        assertEquals("1", hud(SilverCoinCounter.class));
        assertEquals("15", hud(BulletCounter.class));
        // After the one ammo pack the weapon stands at level 2.
        assertEquals(2, level.getWeaponLevel());
        assertEquals("Score : 1040", hud(ScoreLabel.class)); // heart 30, coin 10, silver 200, donut 800

        Gdx.input.getInputProcessor().keyDown(Keys.A); // A walks right to the cupcake
        // With controls flipped, A now walks right, on to the cupcake.
        GameDriver.playUntil(() -> level.gravityFlipped, 4);
        Gdx.input.getInputProcessor().keyUp(Keys.A);
        GameDriver.play(1.5f);
        // 1.5 seconds of play let him fall upward under flipped gravity.
        assertTrue(hero.getY() > 550); // fell up to the ceiling
        // 1840 − 1040 = 800 for the cupcake.
        assertEquals("Score : 1840", hud(ScoreLabel.class));
    }

    /** Blocks: the ? block gives a coin, a shot breaks the item boxes (star, ammo, heart, coins), a head-butt a brick. */
    @Test
    public void blocksAndItemBoxesGiveTheirContent() {
        open();
        // A jump from the start head-butts the ? block above it for one coin worth 10.
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(1.5f);
        assertEquals("1", hud(CoinCounter.class));
        assertEquals("Score : 10", hud(ScoreLabel.class));

        // Fires left at the item boxes; one second of play lets them break and drop their
        // contents.
        GameDriver.shoot(Keys.A);
        GameDriver.play(1);
        assertNull(GameDriver.find(main, ItemBox.class));
        assertNotNull(GameDriver.find(main, BrickDebris.class));
        assertNotNull(GameDriver.find(main, PowerupTwo.class));
        assertNotNull(GameDriver.find(main, FloatingHeart.class));
        int coins = 0;
        for (Actor a : main.getChildren())
            if (a instanceof GoldStarCoin)
                coins++;
        assertTrue(coins >= 1 + 3); // the one on the map and at least three from the box
        GameDriver.playUntil(hero::hasShield, 4); // the star walks up to the hero
        assertTrue(hero.hasShield());
        // 0.1 seconds more let the HUD show the shield label.
        GameDriver.play(0.1f);
        assertTrue(GameDriver.find(hud, PowerShieldLabel.class).isVisible());

        // Half a second left puts the hero under the brick, which his jump then breaks.
        GameDriver.holdKey(Keys.A, 0.5f);
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(1.5f);
        assertNull(GameDriver.find(main, BrickBlock.class));
        // 2.5 seconds more to the left collect the ammo the box dropped.
        GameDriver.holdKey(Keys.A, 2.5f);
        assertTrue(Integer.parseInt(hud(BulletCounter.class)) >= 4 + 20); // the box's ammo
    }

    /** Wind carries the hero; floating and unstable platforms throw him up, a spring sideways. */
    @Test
    public void windPlatformsAndSpringMoveTheHero() {
        open();
        Gdx.input.getInputProcessor().keyDown(Keys.A);
        // A is held until the wind has carried him right past x 6000.
        GameDriver.playUntil(() -> hero.getX() > 6000, 8);
        Gdx.input.getInputProcessor().keyUp(Keys.A);
        assertEquals(6390, hero.getX(), 20); // the wind's toX

        // standing on the floating platform that moves up and down through the ground
        GameDriver.playUntil(() -> hero.velocity.y > 1000, 6);
        assertTrue(hero.velocity.y > 1000);
        // Then waits for him to come back below 170 before walking on.
        GameDriver.playUntil(() -> hero.getY() < 170, 3);

        // Highest upward speed seen over the unstable platform (x 6700 to 7200) and over the
        // floating one (7200 to 8100), and highest rightward speed anywhere, which is where the
        // spring's throw shows.
        float unstable = 0, floating = 0, spring = 0;
        Gdx.input.getInputProcessor().keyDown(Keys.D);
        // 200 steps of 0.05 seconds hold D for 10 seconds; the ranges are open, so a sample at
        // exactly 7200 counts for neither platform.
        for (int i = 0; i < 200; i++) {
            GameDriver.play(0.05f);
            float x = hero.getX(), vy = hero.velocity.y;
            if (x > 6700 && x < 7200)
                unstable = Math.max(unstable, vy);
            else if (x > 7200 && x < 8100)
                floating = Math.max(floating, vy);
            spring = Math.max(spring, hero.velocity.x);
        }
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        // Both platforms throw him up at between 400 and 700, far below the spring's sideways
        // speed of more than 2000.
        assertTrue(unstable > 400 && unstable < 700);
        assertTrue(floating > 400 && floating < 700);
        assertTrue(spring > 2000);
        assertTrue(hero.getX() > 8800);
    }

    /**
     * ? blocks left of the start, head-butted from the ground: the double jump and the ammo land on
     * their blocks and are taken by jumping on; the star runs off and gives the shield; the heart
     * falls onto the hero.
     */
    @Test
    public void questionBlocksGiveTheirItems() {
        open();
        // Stands under the first ? block, so the jump head-butts out the double jump.
        walkTo(737);
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(1);
        // Goes right to 950 and runs back, jumping at 880 onto the block where the item landed;
        // PowerupOne gone means he took it.
        hopLeft(950, 880);
        assertNull(GameDriver.find(main, PowerupOne.class));
        // Two jumps 0.3 seconds apart: the second, still in the air, only lifts him above 350 if
        // the double jump was taken.
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(0.3f);
        GameDriver.holdKey(Keys.L, 0.05f);
        assertTrue(hero.velocity.y > 350); // a second jump in the air
        GameDriver.play(1.5f);

        // The next block to the left gives ammo, taken the same way from its top.
        walkTo(487);
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(1);
        hopLeft(640, 620);
        assertEquals("25", hud(BulletCounter.class));

        walkTo(337);
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(0.5f);
        // The star runs off to the right, so D is held until it is caught.
        Gdx.input.getInputProcessor().keyDown(Keys.D);
        GameDriver.playUntil(hero::hasShield, 5);
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        assertTrue(hero.hasShield());

        // At the last block the heart falls onto the hero where he stands.
        walkTo(187);
        GameDriver.holdKey(Keys.L, 0.05f);
        GameDriver.play(1);
        // 30 is the heart's alone, so the double jump, the ammo and the star add nothing to the
        // score.
        assertEquals("Score : 30", hud(ScoreLabel.class));
        assertTrue(GameDriver.shows(main, "+3 HP"));
    }

    /** Level 6: the walk to the cat, jumping the spike and the fire jet, takes 20 silver coins; the cat then turns the hero. */
    @Test
    public void catTurnsTheHeroAfterTwentySilverCoins() {
        open(6);
        // D stays held the whole walk, with a jump at x 1170 and another at x 2480.
        Gdx.input.getInputProcessor().keyDown(Keys.D);
        GameDriver.playUntil(() -> hero.getX() > 1170, 8);
        GameDriver.holdKey(Keys.L, 0.1f);
        GameDriver.playUntil(() -> hero.getX() > 2480, 8);
        GameDriver.holdKey(Keys.L, 0.1f);
        // Play goes on until the cat has turned him into hero type 2.
        GameDriver.playUntil(() -> hero.getHeroType() == 2, 6);
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        // All 20 silver coins on the way were taken.
        assertEquals("20", hud(SilverCoinCounter.class));
        assertEquals(2, hero.getHeroType());
        assertNull(GameDriver.find(main, CatPowerup.class));
    }
}
