/*
 * Robolectric tests that start the game, open a level and steer the hero with key presses and
 * stretches of played time, checking that enemies die to stomps and shots, add to the score and
 * hurt the hero. open fills the three fields every helper reads, so each test calls it first;
 * jumpOnto and score then work on that level. The asserted numbers rest on the map's layout and
 * the game's values: a hero with 30 health, 150 per crab or snake, one health lost per bite.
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

import app.ui.hud.ScoreLabel;
import game.enemy.Ant;
import game.enemy.Chaser;
import game.enemy.Crab;
import game.enemy.FastSnake;
import game.enemy.Monster;
import game.enemy.Penguin;
import game.enemy.Snake;
import game.entities.Hero;
import game.entities.LevelScreen;

/** Level 4: enemies right of the start; a wind left of it and one above leads to two other sections. Level 7: an ant first. */
@RunWith(RobolectricTestRunner.class)
public class LevelEnemiesTest {
    /**
     * Level under test, set by open and read by score and the weapon-level checks.
     */
    private LevelScreen level;
    private Hero hero;
    /**
     * Root of the level's main stage, where enemies are looked up and counted.
     */
    private Group main;

    private void open() {
        open(4);
    }

    /**
     * Starts the game, opens the numbered level and keeps its hero and the root of the stage named
     * mainStage.
     */
    private void open(int number) {
        GameDriver.start();
        level = GameDriver.openLevel(number);
        hero = level.hero;
        main = GameDriver.stage(level, "mainStage").getRoot();
    }

    /**
     * Reads the HUD score label on the stage named uiStage, as text of the form Score : n.
     */
    private String score() {
        return GameDriver.text(GameDriver.find(GameDriver.stage(level, "uiStage").getRoot(), ScoreLabel.class));
    }

    /** Jumps when the enemy walking up is close enough to land on it. */
    private void jumpOnto(final Actor enemy, final float distance) {
        // The gap is enemy x minus hero x, so it only shrinks for an enemy standing to the hero's
        // right; the jump follows whether or not the gap closed, so a missed approach shows up in
        // a later assertion rather than here.
        GameDriver.playUntil(() -> enemy.getX() - hero.getX() < distance, 5);
        GameDriver.holdKey(Keys.L, 0.05f);
    }

    /** Enemies: a stomp kills a crab, a shot kills a snake, a penguin walking into the hero hurts him and, shot as it bites, shows its death frame. */
    @Test
    public void enemiesAreStompedAndShotAndHurtTheHero() {
        open();
        Crab crab = GameDriver.find(main, Crab.class);
        // The jump goes off once the crab is within 190 of the hero, and 1.2 seconds of play let
        // him come down on it.
        jumpOnto(crab, 190);
        GameDriver.play(1.2f);
        assertTrue(crab.isDead());
        assertEquals("Score : 150", score());
        // Health still 30: a stomp costs the hero nothing.
        assertEquals(30, hero.getHealth(), 0);

        Snake snake = GameDriver.find(main, Snake.class);
        // Walks right for 1.5 seconds towards the snake, then fires right.
        GameDriver.holdKey(Keys.D, 1.5f);
        GameDriver.shoot(Keys.D);
        GameDriver.play(1);
        assertTrue(snake.isDead());
        // 300 = 150 for the crab plus 150 for the snake.
        assertEquals("Score : 300", score());

        Penguin penguin = GameDriver.find(main, Penguin.class);
        // D stays held so the hero walks into the penguin, and play stops at the first health
        // loss.
        Gdx.input.getInputProcessor().keyDown(Keys.D);
        GameDriver.playUntil(() -> hero.getHealth() < 30, 6);
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        // 29: one bite takes exactly one point.
        assertEquals(29, hero.getHealth(), 0);
        assertTrue(hero.velocity.x < 0); // knocked back
        assertFalse(penguin.isDead());
        // At most six shots, stopping as soon as the penguin dies, so the kill does not hinge on
        // how many hits a penguin takes.
        for (int i = 0; i < 6 && !penguin.isDead(); i++)
            GameDriver.shoot(Keys.D);
        GameDriver.play(0.6f);
        assertTrue(penguin.isDead());
        assertEquals(8, penguin.getAnimation().getFrameIndex()); // the death frame, not the bite's
    }

    /** Chaser: a stomp arms it, a second one sends it charging; it kills a FastSnake, which splits into two snakes. */
    @Test
    public void chaserChargesWhenStompedAgainAndAFastSnakeSplitsWhenKilled() {
        open();
        // Walking left 0.7 seconds and jumping reaches the wind above; 1.5 seconds of play let it
        // carry the hero to the chaser's section.
        GameDriver.holdKey(Keys.A, 0.7f);
        GameDriver.holdKey(Keys.L, 0.05f); // into the wind above the ground
        GameDriver.play(1.5f);
        Chaser chaser = GameDriver.find(main, Chaser.class);
        FastSnake fast = GameDriver.find(main, FastSnake.class);
        // First stomp, jumped at a gap of 150.
        jumpOnto(chaser, 150);
        // Waits until the first stomp has armed it.
        GameDriver.playUntil(chaser::isReady, 1.5f);
        float x = chaser.getX();
        GameDriver.play(0.3f);
        assertEquals(x, chaser.getX(), 0); // armed, it stands
        assertFalse(chaser.isCharging());
        GameDriver.playUntil(chaser::isCharging, 1); // the hero bounces back onto it
        // Bouncing onto the armed chaser does not hurt the hero.
        assertEquals(30, hero.getHealth(), 0);
        Gdx.input.getInputProcessor().keyDown(Keys.D); // the camera follows, so the charge stays in view
        // Waits for the charge to reach and kill the FastSnake.
        GameDriver.playUntil(fast::isDead, 3);
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        // The extra 0.2 seconds let the two snakes of the split appear.
        GameDriver.play(0.2f);
        assertTrue(fast.isDead());
        int snakes = 0;
        // Only snakes beyond x 8000 are counted, so the level's other snakes are left out.
        for (Actor a : main.getChildren())
            if (a instanceof Snake && a.getX() > 8000)
                snakes++;
        assertEquals(2, snakes);
        assertEquals("Score : 451", score()); // wind 1, FastSnake 150 and both snakes the Chaser ran into
    }

    /** Monster: below the top weapon level shots never harm it; at the top level a shot kills it or it dodges. */
    @Test
    public void monsterIsImmuneBelowTheTopWeaponLevel() {
        open();
        Gdx.input.getInputProcessor().keyDown(Keys.A);
        // A is held until the wind has carried the hero right past x 4000.
        GameDriver.playUntil(() -> hero.getX() > 4000, 5); // the wind on the ground
        Gdx.input.getInputProcessor().keyUp(Keys.A);
        final Monster monster = GameDriver.find(main, Monster.class);
        // Closes to within 400 of the monster, which stands to his right.
        GameDriver.playUntil(() -> monster.getX() - hero.getX() < 400, 5);
        for (int i = 0; i < 4; i++)
            GameDriver.shoot(Keys.D);
        GameDriver.play(0.3f);
        assertFalse(monster.isDead()); // 4 darts of 2 would kill 5 health
        assertEquals(1, level.getWeaponLevel());
        // Either label passes, as the monster may dodge a shot instead of showing its immunity.
        assertTrue(GameDriver.shows(main, " Immune ") || GameDriver.shows(main, " Dodge "));

        Gdx.input.getInputProcessor().keyDown(Keys.A); // back to two ammo packs
        // Walking back left takes the two ammo packs, raising the weapon level from 1 to 3.
        GameDriver.playUntil(() -> level.getWeaponLevel() == 3, 5);
        Gdx.input.getInputProcessor().keyUp(Keys.A);
        assertEquals(3, level.getWeaponLevel());
        GameDriver.shoot(Keys.D);
        // A single shot at the top level either kills the monster or draws a dodge, so both
        // outcomes are accepted.
        GameDriver.playUntil(() -> monster.isDead() || GameDriver.shows(main, " Dodge "), 2);
        assertTrue(monster.isDead() || GameDriver.shows(main, " Dodge "));
        // 301 = 1 from the wind + 300 for the monster; on a dodge only the wind's 1 remains.
        assertEquals(monster.isDead() ? "Score : 301" : "Score : 1", score());
    }

    /** Ant: shot point-blank as it reaches the hero and starts its bite, it dies and shows its death frame. */
    @Test
    public void antShotAsItBitesShowsItsDeathFrame() {
        open(7);
        Ant ant = GameDriver.find(main, Ant.class);
        GameDriver.holdKey(Keys.D, 1.5f); // then stands, facing the ant walking up
        // Steps in frames of 0.016 seconds, at most 300 of them (about 4.8 seconds), until the
        // ant's left edge is within 1 of the hero's right edge, so the shot below comes just as it
        // reaches him.
        for (int i = 0; i < 300 && ant.getBoundsLeft() - hero.getRight() > 1; i++)
            GameDriver.play(0.016f);
        // K fires, point-blank, as the bite starts.
        GameDriver.holdKey(Keys.K, 0.05f);
        // Half a second lets the bite land and the death animation begin.
        GameDriver.play(0.5f);
        assertEquals(29, hero.getHealth(), 0); // it bit
        assertTrue(ant.isDead());
        assertEquals(3, ant.getAnimation().getFrameIndex()); // the death frame, not the bite's
    }
}
