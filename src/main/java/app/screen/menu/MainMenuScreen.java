/*
 * Builds the main menu: a fixed top backdrop, two scrolling layers each made of two copies of one
 * image, a title, an animated hero and a set of buttons. Each button gets a listener that plays
 * the click sound and requests a numbered step from this screen; ESCAPE and BACK request step 3.
 * update moves the middle layer at half the front layer's speed and wraps each pair once its right
 * copy would reach the left edge.
 */
package app.screen.menu;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.scene.GameScreen;
import game.entities.HeroActor;
import game.entities.MainGame;

public class MainMenuScreen extends GameScreen {
    Image backdrop;
    Image bgmLeft;
    Image bgmRight;
    Image frontLeft;
    Image frontRight;
    /**
     * Front layer speed in units per second; the middle layer moves at half of it.
     */
    private int scrollSpeed;

    public MainMenuScreen() {
        this.bgmLeft = new Image(MainGame.atlas.findRegion("bgm1"));
        this.bgmRight = new Image(MainGame.atlas.findRegion("bgm1"));
        this.backdrop = new Image(MainGame.atlas.findRegion("bgb1"));
        this.frontLeft = new Image(MainGame.atlas.findRegion("bgf1"));
        this.frontRight = new Image(MainGame.atlas.findRegion("bgf1"));
        this.scrollSpeed = 50;
        this.bgmLeft.setPosition(0.0f, 0.0f);
        // Each pair starts side by side, with the right copy one image width after the left.
        this.bgmRight.setPosition(this.bgmRight.getWidth(), 0.0f);
        // Pinned to the top edge, so its bottom edge sits its own height below the stage top.
        this.backdrop.setPosition(0.0f, getStageHeight() - this.backdrop.getHeight());
        this.frontLeft.setPosition(0.0f, 0.0f);
        this.frontRight.setPosition(this.frontLeft.getWidth(), 0.0f);
        // The stage draws actors in the order they are added, so the backdrop comes first and the
        // front layer is drawn over the middle one.
        addToMainStage(this.backdrop);
        addToMainStage(this.bgmLeft);
        addToMainStage(this.bgmRight);
        addToMainStage(this.frontLeft);
        addToMainStage(this.frontRight);
        Actor title = new Image(MainGame.atlas.findRegion("title"));
        centerHorizontally(title);
        // The title's top edge lands at 90% of the stage height.
        title.setY((getStageHeight() * 0.9f) - title.getHeight());
        addToMainStage(title);
        Actor rateBtn = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("s1_rating2")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        // The rate button's left edge sits half a button width right of center; the other
        // bottom-row buttons are placed in steps of its width.
        rateBtn.setX(getStageWidth() / 2.0f + (rateBtn.getWidth() * 1.0f / 2.0f));
        rateBtn.setY(30.0f);
        addToMainStage(rateBtn);
        Actor startBtn = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("play_btn")), new TextureRegionDrawable(MainGame.atlas.findRegion("play_btn_down")));
        centerHorizontally(startBtn);
        // Start sits 30 units above the top of the bottom row, which itself starts 30 units up.
        startBtn.setY(rateBtn.getHeight() + 30.0f + 30.0f);
        addToMainStage(startBtn);
        Actor privacyBtn = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("privacy_policy_btn")), new TextureRegionDrawable(MainGame.atlas.findRegion("resume_btn_down")));
        privacyBtn.setY(getStageHeight() - (privacyBtn.getHeight() * 1.0f));
        // Uses the same x as the more-games button, but sits against the top edge.
        privacyBtn.setX(rateBtn.getX() + (rateBtn.getWidth() * 2.0f));
        addToMainStage(privacyBtn);
        HeroActor hero = new HeroActor();
        addToMainStage(hero);
        centerActor(hero);
        // The hero is centered first, then raised to 50 units above the start button's top edge.
        hero.setY((startBtn.getY() + (startBtn.getHeight() * 1.0f)) + 50.0f);
        hero.playAnimation();
        Actor highscoresBtn = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("s1_highscores")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        highscoresBtn.setY(30.0f);
        // Bottom row, measured from the rate button's x in its widths: achievements at -4, high
        // scores at -2, rate at 0, more games at +2.
        highscoresBtn.setX(rateBtn.getX() - (rateBtn.getWidth() * 2.0f));
        addToMainStage(highscoresBtn);
        Actor achievementBtn = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("achievement")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        achievementBtn.setY(30.0f);
        achievementBtn.setX(rateBtn.getX() - (rateBtn.getWidth() * 4.0f));
        addToMainStage(achievementBtn);
        Actor moreGamesBtn = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("s1_moregame2")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        moreGamesBtn.setY(30.0f);
        moreGamesBtn.setX(rateBtn.getX() + (rateBtn.getWidth() * 2.0f));
        addToMainStage(moreGamesBtn);
        // Step numbers: start 1, rate 2, high scores 4, more games 5, achievements 6, privacy 7;
        // step 3 comes only from keyDown.
        startBtn.addListener(new ModeOneListener(this));
        highscoresBtn.addListener(new ModeFourListener(this));
        achievementBtn.addListener(new ModeSixListener(this));
        rateBtn.addListener(new ModeTwoListener(this));
        moreGamesBtn.addListener(new ModeFiveListener(this));
        privacyBtn.addListener(new ModeSevenListener(this));
    }

    @Override
    public boolean keyDown(int keycode) {
        // Only ESCAPE and BACK are handled here: they play the click and go to step 3. Any
        // other value goes to the default handling.
        if (keycode != Input.Keys.ESCAPE && keycode != Input.Keys.BACK) {
            return super.keyDown(keycode);
        }
        MainGame.soundPlayer.play("click");
        setStep(3);
        return true;
    }

    @Override
    protected void update(float delta) {
        // Both background layers scroll left at different speeds and snap back once the right copy reaches the edge
        if (this.bgmRight.getX() - ((this.scrollSpeed * delta) / 2.0f) <= 0.0f) {
            // The test uses the position after this frame's move; wrapping resets both copies
            // instead of moving them. Example: speed 50 and delta 0.02 move the middle layer 0.5
            // units.
            this.bgmLeft.setPosition(0.0f, 0.0f);
            this.bgmRight.setPosition(this.bgmRight.getWidth(), 0.0f);
        } else {
            this.bgmLeft.setX(this.bgmLeft.getX() + (((-delta) * this.scrollSpeed) / 2.0f));
            this.bgmRight.setX(this.bgmRight.getX() + (((-delta) * this.scrollSpeed) / 2.0f));
        }
        // The front layer moves at full speed, so with the same numbers it moves 1 unit per frame.
        if (this.frontRight.getX() - (this.scrollSpeed * delta) <= 0.0f) {
            this.frontLeft.setPosition(0.0f, 0.0f);
            this.frontRight.setPosition(this.frontRight.getWidth(), 0.0f);
        } else {
            this.frontLeft.setX(this.frontLeft.getX() + ((-delta) * this.scrollSpeed));
            this.frontRight.setX(this.frontRight.getX() + ((-delta) * this.scrollSpeed));
        }
        // The base update runs after both layers have moved.
        super.update(delta);
    }
}
