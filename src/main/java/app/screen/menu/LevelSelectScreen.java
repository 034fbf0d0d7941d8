/*
 * Builds the level picker: a scrolling front strip, a centered group holding two page backdrops
 * and six pages of fifteen level icons, a total score label, a home button and two page arrows.
 * Level progress from the save data decides which icons are unlocked, which one is selected and
 * which page opens first. The arrow listeners change currentPage and call updatePage on the same
 * group, which then shows only that page's icons, its backdrop and the arrows that still lead
 * somewhere. Clicking an unlocked icon stores selectedLevel before step 1 is requested.
 */
package app.screen.menu;

import app.scene.GameScreen;
import game.entities.LevelIcon;
import game.entities.MainGame;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LevelSelectScreen extends GameScreen {
    /**
     * Zero-based page index, kept within 0 to pageCount - 1 by the constructor and the arrow
     * listeners; updatePage reads it.
     */
    public int currentPage;
    Image evenPageBackdrop;
    Image frontLeft;
    Image frontRight;
    Image oddPageBackdrop;
    private int scrollSpeed;
    /**
     * Set by TileClickListener to the clicked icon's level number before it requests step 1.
     */
    public int selectedLevel;
    final ImageButton nextButton;
    final ImageButton prevButton;
    /**
     * Number of pages; with fifteen icons per page, levels 1 to 90 are created.
     */
    int pageCount;
    /**
     * One listener is shared by all icons, so it reads the clicked icon from the event target.
     */
    private ClickListener tileListener;


    public LevelSelectScreen() {
        this.currentPage = 0;
        this.pageCount = 6;
        this.frontLeft = new Image(MainGame.atlas.findRegion("bgf1"));
        this.frontRight = new Image(MainGame.atlas.findRegion("bgf1"));
        this.oddPageBackdrop = new Image(MainGame.atlas.findRegion("bgb3level"));
        this.evenPageBackdrop = new Image(MainGame.atlas.findRegion("bgb2level"));
        this.scrollSpeed = 50;
        this.prevButton = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("s1_up")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        this.nextButton = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("s1_down")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        this.tileListener = new TileClickListener(this);
        // The 2-unit edges on each side keep their size when the patch is stretched; only the
        // middle scales.
        NinePatch region = new NinePatch(MainGame.atlas.findRegion("map_bg"), 2, 2, 2, 2);
        Image backdrop = new Image(region);
        fitToScreen(backdrop, true, false);
        addToMainStage(backdrop);
        this.frontLeft.setPosition(0.0f, 0.0f);
        this.frontRight.setPosition(this.frontLeft.getWidth(), 0.0f);
        addToMainStage(this.frontLeft);
        addToMainStage(this.frontRight);
        Group levelsGroup = new Group();
        levelsGroup.setSize(this.oddPageBackdrop.getWidth(), this.oddPageBackdrop.getHeight());
        levelsGroup.addActor(this.oddPageBackdrop);
        levelsGroup.setSize(this.evenPageBackdrop.getWidth(), this.evenPageBackdrop.getHeight());
        levelsGroup.addActor(this.evenPageBackdrop);
        // Both backdrops live in the group; updatePage later shows the one matching the page
        // parity.
        this.evenPageBackdrop.setVisible(false);
        addToMainStage(levelsGroup);
        centerActor(levelsGroup);
        // Icon slots of one page: three rows of five
        Vector2[] positions = {new Vector2(getStageWidth() * 1.5f / 7.0f, getStageHeight() * 2.5f / 4.0f), new Vector2(getStageWidth() * 2.5f / 7.0f, getStageHeight() * 2.5f / 4.0f), new Vector2(getStageWidth() * 3.5f / 7.0f, getStageHeight() * 2.5f / 4.0f), new Vector2(getStageWidth() * 4.5f / 7.0f, getStageHeight() * 2.5f / 4.0f), new Vector2(getStageWidth() * 5.5f / 7.0f, getStageHeight() * 2.5f / 4.0f), new Vector2(getStageWidth() * 1.5f / 7.0f, getStageHeight() * 1.5f / 4.0f), new Vector2(getStageWidth() * 2.5f / 7.0f, getStageHeight() * 1.5f / 4.0f), new Vector2(getStageWidth() * 3.5f / 7.0f, getStageHeight() * 1.5f / 4.0f), new Vector2(getStageWidth() * 4.5f / 7.0f, getStageHeight() * 1.5f / 4.0f), new Vector2(getStageWidth() * 5.5f / 7.0f, getStageHeight() * 1.5f / 4.0f), new Vector2(getStageWidth() * 1.5f / 7.0f, getStageHeight() * 0.5f / 4.0f), new Vector2(getStageWidth() * 2.5f / 7.0f, getStageHeight() * 0.5f / 4.0f), new Vector2(getStageWidth() * 3.5f / 7.0f, getStageHeight() * 0.5f / 4.0f), new Vector2(getStageWidth() * 4.5f / 7.0f, getStageHeight() * 0.5f / 4.0f), new Vector2(getStageWidth() * 5.5f / 7.0f, getStageHeight() * 0.5f / 4.0f)};
        int unlockedLevel = MainGame.saveData.getLevelProgress();
        // Opens on the page that holds the next playable level. Example: progress 20 gives 20 / 15
        // = 1, the second page (levels 16 to 30); progress 100 gives 6, capped at 5.
        this.currentPage = Math.min(unlockedLevel / 15, this.pageCount - 1);
        // Level numbers run on across pages, so page i holds levels 15i + 1 to 15i + 15, each page
        // reusing the same fifteen slots.
        int count = 1;
        int totalStars = 0;
        for (int i = 0; i < this.pageCount; i++) {
            for (Vector2 pos : positions) {
                LevelIcon levelIcon = new LevelIcon(count, i);
                levelIcon.setPosition(pos.x, pos.y);
                levelsGroup.addActor(levelIcon);
                // Levels up to the progress value are unlocked and add their saved score; the one
                // after is unlocked and selected; later ones stay as constructed. Example:
                // progress 20 unlocks 1 to 20, then unlocks and selects 21.
                if (count <= 1 + unlockedLevel) {
                    if (count <= unlockedLevel) {
                        levelIcon.unlock();
                        totalStars = totalStars + MainGame.saveData.getLevelScore(count);
                    } else {
                        levelIcon.unlock();
                        levelIcon.select();
                    }
                }
                // Every icon gets the listener, locked or not; the listener itself ignores locked
                // ones.
                levelIcon.addListener(this.tileListener);
                count++;
            }
        }
        LabelStyle lblStyle = new LabelStyle();
        lblStyle.font = MainGame.font36;
        lblStyle.fontColor = new Color(Color.WHITE);
        // The sum covers every finished level on every page, not only the page shown.
        Actor lblTotalStars = new Label("Total Score : " + totalStars, lblStyle);
        centerHorizontally(lblTotalStars);
        lblTotalStars.setY(4.0f);
        addToMainStage(lblTotalStars);
        Actor homeButton = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("s1_home")), new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));
        alignTop(homeButton);
        homeButton.setX(10.0f);
        addToMainStage(homeButton);
        homeButton.addListener(new HomeButtonListener(this));
        this.prevButton.setX(10.0f);
        // The previous arrow sits one and a half button heights below the top edge; the next arrow
        // sits half a height above the bottom.
        this.prevButton.setY((getStageHeight() - this.prevButton.getHeight()) - (this.prevButton.getHeight() / 2.0f));
        addToMainStage(this.prevButton);
        this.nextButton.setX(10.0f);
        this.nextButton.setY(this.nextButton.getHeight() / 2.0f);
        addToMainStage(this.nextButton);
        this.prevButton.setVisible(false);
        this.prevButton.addListener(new PreviousPageListener(this, levelsGroup));
        this.nextButton.addListener(new NextPageListener(this, levelsGroup));
        // Runs last, once currentPage and both arrows exist, and sets the arrows' visibility again
        // from currentPage.
        updatePage(levelsGroup);
    }

    // Shows only the 15 level icons of the current page and the matching backdrop and arrows
    void updatePage(Group levelsGroup) {
        for (int i = 0; i < levelsGroup.getChildren().size; i++) {
            Actor child = levelsGroup.getChildren().get(i);
            if (child instanceof LevelIcon) {
                LevelIcon levelTile = (LevelIcon) child;
                // Visible only when currentPage * 15 < level <= (currentPage + 1) * 15; on page 1
                // that is levels 16 to 30.
                if (levelTile.getLevel() <= this.currentPage * 15 || levelTile.getLevel() > (this.currentPage + 1) * 15) {
                    levelTile.setVisible(false);
                } else {
                    child.setVisible(true);
                }
            } else {
                // This also hides both backdrops, so the parity lines below must stay after the
                // loop.
                child.setVisible(false);
            }
        }
        // Page 0 and the other even pages use the even backdrop; odd pages use the odd one.
        this.oddPageBackdrop.setVisible(this.currentPage % 2 == 1);
        this.evenPageBackdrop.setVisible(this.currentPage % 2 == 0);
        // The arrows hide at the ends: no previous arrow on page 0 and no next arrow on the last
        // page.
        this.prevButton.setVisible(this.currentPage > 0);
        this.nextButton.setVisible(this.currentPage < this.pageCount - 1);
    }

    @Override
    public boolean keyDown(int keycode) {
        // ESCAPE and BACK go to step 2, the same step as the home button. Other values go to
        // the default handling.
        if (keycode != Input.Keys.ESCAPE && keycode != Input.Keys.BACK) {
            return super.keyDown(keycode);
        }
        setStep(2);
        MainGame.soundPlayer.play("click");
        return true;
    }

    @Override
    protected void update(float delta) {
        // The front layer scrolls left and snaps back once the right copy reaches the edge
        if (this.frontRight.getX() - (this.scrollSpeed * delta) <= 0.0f) {
            // Wrapping puts the left copy back at 0 and the right copy one image width after it,
            // skipping this frame's move. Example: speed 50 and delta 0.02 move each copy 1 unit
            // per frame.
            this.frontLeft.setPosition(0.0f, 0.0f);
            this.frontRight.setPosition(this.frontRight.getWidth(), 0.0f);
        } else {
            this.frontLeft.setX(this.frontLeft.getX() + ((-delta) * this.scrollSpeed));
            this.frontRight.setX(this.frontRight.getX() + ((-delta) * this.scrollSpeed));
        }
        // The base update runs after the layer has moved.
        super.update(delta);
    }
}
