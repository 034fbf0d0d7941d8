/*
 * Root libGDX game that builds three fonts and queues every atlas, sound and music file in create,
 * then polls the loader in render each frame until it finishes, publishes the atlas and a
 * SoundPlayer in static fields and opens the main menu. Each show method builds a fresh screen,
 * attaches a listener that calls back into this class, adjusts music and reports a screen number
 * to the ScreenSwitcher; the open methods only report a number.
 */
package game.entities;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import app.scene.GameScreen;
import game.core.engine.play.audio.SoundPlayer;
import app.level.boss.Boss1Level;
import app.level.boss.Boss30Level;
import app.level.boss.StageLevel;
import app.screen.menu.LevelSelectScreen;
import app.screen.menu.MainMenuScreen;
import game.core.engine.play.platform.ScreenSwitcher;
import game.save.SaveData;

public class MainGame extends Game {
    /**
     * Replaced on each showLevelSelect call; IntroStateListener reads selectedLevel from it when a
     * level is chosen.
     */
    LevelSelectScreen levelSelectScreen;

    /**
     * Told the active screen number on every navigation (1 menu intro, 2 level select, 3 level, 4
     * to 8 and 14 from the menu, 9 to 13 after some levels) and also given level result codes.
     */
    ScreenSwitcher screenSwitcher;
    private MainMenuScreen menuScreen;

    public static BitmapFont font36;
    public static BitmapFont font64;

    private AssetManager assets;
    /**
     * True from the end of create until render sees every queued asset loaded; clearing it limits
     * that setup to one run.
     */
    private boolean loaded;

    public static TextureAtlas atlas;
    public static SoundPlayer soundPlayer;
    public static SaveData saveData;
    public static BitmapFont font48;


    public MainGame(ScreenSwitcher screenSwitcher) {
        this.screenSwitcher = screenSwitcher;
    }

    /**
     * Level 15 gets Boss1Level, level 30 Boss30Level and any other number a StageLevel of that
     * number, e.g. showLevel(7) builds new StageLevel(7); the SoundPlayer is told the level before
     * the screen exists.
     */
    void showLevel(int level) {
        soundPlayer.setLevel(level);
        GameScreen screen;
        if (level == 15) {
            screen = new Boss1Level();
        } else if (level == 30) {
            screen = new Boss30Level();
        } else {
            screen = new StageLevel(level);
        }
        setScreen(screen);

        // The listener keeps the level number, which decides whether a 102 result also opens one
        // of screens 9 to 13.
        screen.setListener(new LevelResultListener(this, level));
        soundPlayer.stop("intro");
        soundPlayer.play("level");
        screenSwitcher.switchTo(3);
    }

    final void navigateTo(int screen) {
        screenSwitcher.switchTo(screen);
    }

    /**
     * openMenu, openAbout, openCredits, openShop, openSettings and openHelp only report numbers 4,
     * 5, 6, 7, 8 and 14; the current screen and music stay as they are.
     */
    final void openMenu() {
        screenSwitcher.switchTo(4);
    }

    private void startIntro() {
        showIntro();
    }

    final void openShop() {
        screenSwitcher.switchTo(7);
    }

    final void openSettings() {
        screenSwitcher.switchTo(8);
    }

    final void openCredits() {
        screenSwitcher.switchTo(6);
    }

    /**
     * Builds a new MainMenuScreen on each call, whose tokens MenuEventListener turns into
     * navigation calls, then starts intro music and reports screen 1.
     */
    final void showIntro() {
        menuScreen = new MainMenuScreen();
        setScreen(menuScreen);
        menuScreen.setListener(new MenuEventListener(this));
        soundPlayer.play("intro");
        screenSwitcher.switchTo(1);
    }

    /**
     * Level music is stopped and intro music started before screen 2 is reported, so coming back
     * from a level swaps the tracks.
     */
    final void showLevelSelect() {
        levelSelectScreen = new LevelSelectScreen();
        setScreen(levelSelectScreen);
        levelSelectScreen.setListener(new IntroStateListener(this));
        soundPlayer.stop("level");
        soundPlayer.play("intro");
        screenSwitcher.switchTo(2);
    }

    final void openAbout() {
        screenSwitcher.switchTo(5);
    }

    final void openHelp() {
        screenSwitcher.switchTo(14);
    }

    @Override
    public void create() {
        // Keeps the Android back key from going to the system, so pressing it does not close the
        // app.
        Gdx.input.setCatchBackKey(true);

        saveData = new SaveData();

        GameScreen.setWorldSize(960, 540);
        // One generator yields all three sizes and is disposed once they exist; the generated
        // BitmapFonts stay usable afterwards.
        FreeTypeFontGenerator fontLib = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Cloudy With a Chance of Love.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Only these characters get glyphs, so text drawn in these fonts must stay within this
        // set; for example '!' and '?' are not in it.
        params.characters = "+-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        params.size = 36;
        params.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        params.magFilter = Texture.TextureFilter.Linear;
        params.genMipMaps = true;
        font36 = fontLib.generateFont(params);

        // A fresh parameter object per font repeats the same characters and filters, so only the
        // size differs.
        params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        params.characters = "+-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        params.size = 64;
        params.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        params.magFilter = Texture.TextureFilter.Linear;
        params.genMipMaps = true;
        font64 = fontLib.generateFont(params);

        params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        params.characters = "+-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        params.size = 48;
        params.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        params.magFilter = Texture.TextureFilter.Linear;
        params.genMipMaps = true;
        font48 = fontLib.generateFont(params);

        fontLib.dispose();

        // load only queues a file; the actual reading happens step by step in assets.update()
        // called from render.
        assets = new AssetManager();
        assets.load("images/pack.atlas", TextureAtlas.class);

        assets.load("sounds/click.mp3", Sound.class);
        assets.load("sounds/jump.mp3", Sound.class);
        assets.load("sounds/landon2.ogg", Sound.class);
        assets.load("sounds/coin.ogg", Sound.class);
        assets.load("sounds/hit.ogg", Sound.class);
        assets.load("sounds/hit2.ogg", Sound.class);
        assets.load("sounds/eat.ogg", Sound.class);
        assets.load("sounds/bullet.mp3", Sound.class);
        assets.load("sounds/flag.mp3", Sound.class);
        assets.load("sounds/level_completed.mp3", Sound.class);
        assets.load("sounds/throw_fireball.mp3", Sound.class);
        assets.load("sounds/jungle1.wav", Sound.class);
        assets.load("sounds/jungle2.wav", Sound.class);
        assets.load("sounds/jungle3.wav", Sound.class);
        assets.load("sounds/jungle4.wav", Sound.class);
        assets.load("sounds/bird1.wav", Sound.class);
        assets.load("sounds/bird2.wav", Sound.class);
        assets.load("sounds/bird3.wav", Sound.class);
        assets.load("sounds/gameover2.wav", Sound.class);
        assets.load("sounds/rolling.ogg", Sound.class);
        assets.load("sounds/boost.mp3", Sound.class);
        assets.load("sounds/dragon2.ogg", Sound.class);
        assets.load("sounds/dragon.ogg", Sound.class);
        assets.load("sounds/monkey1.wav", Sound.class);
        assets.load("sounds/monkey2.wav", Sound.class);
        assets.load("sounds/monkey3.wav", Sound.class);
        assets.load("sounds/monkey4.wav", Sound.class);
        assets.load("sounds/monkey5.wav", Sound.class);
        assets.load("sounds/monkey6.wav", Sound.class);
        assets.load("sounds/woo.ogg", Sound.class);
        assets.load("sounds/fly_dart.mp3", Sound.class);
        assets.load("sounds/hit3.mp3", Sound.class);
        assets.load("sounds/killenemy.ogg", Sound.class);
        assets.load("sounds/zombie0.mp3", Sound.class);
        assets.load("sounds/callattack.wav", Sound.class);
        assets.load("sounds/lock.wav", Sound.class);
        assets.load("sounds/hitspring.wav", Sound.class);

        //background sounds
        assets.load("sounds/music/music_intro.mp3", Music.class);
        assets.load("sounds/music/music01_easter.mp3", Music.class);
        assets.load("sounds/music/music04_medivo.mp3", Music.class);
        assets.load("sounds/music/music05_colonius.mp3", Music.class);
        assets.load("sounds/music/music03_larbrat.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie1.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie2.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie3.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie4.mp3", Music.class);
        assets.load("sounds/music/star.ogg", Music.class);
        assets.load("sounds/music/star_sugarrush.mp3", Music.class);

        assets.load("sounds/ready.ogg", Sound.class);
        assets.load("sounds/boss1_attack.mp3", Sound.class);
        assets.load("sounds/boss2_attack.mp3", Sound.class);
        assets.load("sounds/boss3_attack.mp3", Sound.class);
        assets.load("sounds/boss1_dead.mp3", Sound.class);
        assets.load("sounds/boss2_dead.mp3", Sound.class);
        assets.load("sounds/boss3_dead.mp3", Sound.class);

        loaded = true;
    }

    @Override
    public void render() {
        // finish the setup once every queued asset has been loaded
        if (loaded && assets.update()) {
            // Cleared first so this setup never runs again on later frames.
            loaded = false;
            // Static so actors can reach it; HeroActor, MovingPlatform and WindActor look up atlas
            // regions when built, so they must be created after this point.
            atlas = assets.get("images/pack.atlas", TextureAtlas.class);
            soundPlayer = new SoundPlayer(assets);
            // The first setScreen happens only here; until then super.render has no screen to
            // draw.
            startIntro();
        }
        super.render();
    }

}
