/*
 * Base for screens built on three scene2d stages that share one FitViewport, and so one camera,
 * sized by the static world dimensions; setWorldSize must run before any instance is built. show
 * makes the screen the input processor and hide clears it. Input events go to the ui and main
 * stages, with the ui stage taking touchDown first. render clears to black, steps subclass logic,
 * the stages and a single countdown timer, then draws. Actors added through addActor or
 * addBackground go to the overlay stage, which is drawn first and so sits behind the others.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameScreen implements Screen, InputProcessor {

    /**
     * Static and shared by every GameScreen; read by the constructor and by toPixels.
     */
    public static int worldWidth;
    public static int worldHeight;
    /**
     * Target of setStep.
     */
    private StateListener listener;
    protected Stage mainStage;
    protected Stage overlayStage;
    protected Stage uiStage;
    /**
     * Also the camera of uiStage and overlayStage, since all three stages use the same viewport.
     */
    protected OrthographicCamera stageCamera;
    /**
     * Seconds left on the only timer; at 0 or below no timer runs.
     */
    private float timerRemaining = 0;
    /**
     * Passed to onTimeout when the timer runs out.
     */
    private String timerAction;

    public GameScreen() {

        if (worldWidth == 0 || worldHeight == 0) {
            throw new IllegalArgumentException("StageGame size not defined yet");
        }
        // One viewport for all stages, so updating it resizes every stage alike.
        FitViewport viewport = new FitViewport(worldWidth, worldHeight);
        mainStage = new Stage(viewport);
        uiStage = new Stage(viewport);
        overlayStage = new Stage(viewport);
        stageCamera = (OrthographicCamera) mainStage.getCamera();
    }

    public static void setWorldSize(int w, int h) {
        worldWidth = w;
        worldHeight = h;
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Each frame runs the subclass update, then act(delta) on the main and ui stages (never on
        // the overlay stage), then the timer. After that draw() runs on overlay, main and ui, in
        // that order.
        update(delta);
        mainStage.act(delta);
        uiStage.act(delta);
        updateTimer(delta);

        // Drawn first, so overlay actors appear behind main and ui actors.
        overlayStage.draw();
        mainStage.draw();
        uiStage.draw();
    }

    public void addToMainStage(Actor a) {
        mainStage.addActor(a);
    }

    protected void fitActor(Actor actor, float boxWidth, float boxHeight, boolean dx, boolean dy) {
        // factor ends as the larger of boxWidth / getWidth() and boxHeight / getHeight(), so both
        // sizes reach at least the box. E.g. getWidth() 200 and getHeight() 100 in a 100x100 box
        // keep factor 1.
        float aRatio = actor.getWidth() / actor.getHeight();
        // E.g. an actor 50x100 in a 200x100 box has aRatio 0.5, below boxRatio 2, so factor is 200
        // / 50 = 4 and the actor becomes 200x400.
        float boxRatio = boxWidth / boxHeight;
        float factor;

        if (aRatio > boxRatio) {
            factor = boxHeight / actor.getHeight();
        } else {
            factor = boxWidth / actor.getWidth();
        }
        actor.setWidth(actor.getWidth() * factor);
        actor.setHeight(actor.getHeight() * factor);
        // Centering uses the stage size, not the box, and the already scaled actor size.
        if (dx)
            actor.setX((getStageWidth() - actor.getWidth()) / 2);
        if (dy)
            actor.setY((getStageHeight() - actor.getHeight()) / 2);

    }

    protected void addBackground(Actor actor, boolean dx, boolean dy) {
        addActor(actor, dx, dy, true);
    }

    /**
     * Always adds to the overlay stage; with fit the actor is scaled to cover the whole stage.
     */
    protected void addActor(Actor actor, boolean dx, boolean dy, boolean fit) {
        overlayStage.addActor(actor);
        if (fit)
            fitToScreen(actor, dx, dy);
    }

    protected void fitToScreen(Actor actor, boolean dx, boolean dy) {
        fitActor(actor, getStageWidth(), getStageHeight(), dx, dy);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Hook for subclasses, called with the action given to startTimer.
     */
    protected void onTimeout(String action) {
    }

    /**
     * Replaces any running timer; a duration of 0 or less never fires.
     */
    protected void startTimer(String action, float duration) {
        timerAction = action;
        timerRemaining = duration;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * keyDown and keyTyped are not passed on to the stages.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // Both stages get the drag whatever either returns, and the screen always reports false.
        mainStage.touchDragged(x, y, pointer);
        uiStage.touchDragged(x, y, pointer);
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A touchDown the ui stage handles is kept from the main stage. Otherwise the main stage
        // gets it, and false is returned whatever the main stage did.
        if (uiStage.touchDown(screenX, screenY, pointer, button))
            return true;

        mainStage.touchDown(screenX, screenY, pointer, button);
        return false;
    }

    public float getStageHeight() {

        // The stage height is the world height of the shared viewport, so all three stages report
        // the same value.
        return mainStage.getHeight();
    }

    /**
     * Turns a physical length into world units: value is scaled by 0.1 into centimeters,
     * multiplied by pixels per centimeter, divided by the viewport's screen-to-world scale and
     * truncated toward zero.
     */
    protected int toPixels(float value) {
        float valueCm = (float) (value * 0.1);
        float ppc = Gdx.graphics.getPpcX();
        Viewport vp = uiStage.getViewport();
        float screenWidth = vp.getScreenWidth();
        float screenHeight = vp.getScreenHeight();

        float scale;

        // scale is the smaller of getScreenWidth() / worldWidth and getScreenHeight() / worldHeight.
        if (screenWidth / screenHeight > (float) worldWidth / worldHeight) {
            scale = screenHeight / worldHeight;
        } else {
            scale = screenWidth / worldWidth;
        }


        // E.g. value 10, ppc 160 and scale 2 give 1 * 160 / 2 = 80.
        float pixels = ppc * valueCm / scale;
        return (int) (pixels);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void show() {
        // Paired with hide, which drops input handling again.
        Gdx.input.setInputProcessor(this);
    }

    protected void addToHud(Actor a) {
        uiStage.addActor(a);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Both stages always get keyUp, and the screen always reports it handled.
        uiStage.keyUp(keycode);
        mainStage.keyUp(keycode);
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Both stages get the release and the result is ignored.
        mainStage.touchUp(screenX, screenY, pointer, button);
        uiStage.touchUp(screenX, screenY, pointer, button);
        return false;
    }

    public float getStageWidth() {
        return mainStage.getWidth();
    }

    protected void centerHorizontally(Actor actor) {
        actor.setX((getStageWidth() - actor.getWidth()) / 2);
    }

    protected void centerActor(Actor actor) {
        centerHorizontally(actor);
        centerVertically(actor);
    }

    protected void centerVertically(Actor actor) {
        actor.setY((getStageHeight() - actor.getHeight()) / 2);
    }

    protected void alignTop(Actor actor) {
        // y is the actor's bottom edge, so this puts its top edge at the stage top.
        actor.setY(getStageHeight() - actor.getHeight());
    }

    public void removeActor(Actor a) {
        a.remove();
    }

    protected void clearActor(Actor a) {
        a.remove();
    }

    /**
     * Hook called at the start of each render, before the stages act.
     */
    protected void update(float delta) {

    }

    protected void updateTimer(float delta) {
        if (timerRemaining > 0) {
            // E.g. 0.02 left and a delta of 0.03 give -0.01, which is clamped to 0 before
            // onTimeout runs, so onTimeout may call startTimer to start a new countdown.
            timerRemaining -= delta;

            if (timerRemaining <= 0) {
                timerRemaining = 0;
                onTimeout(timerAction);
            }

        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // The stages get the vertical amount only, in whole steps.
        uiStage.scrolled(0, (int) amountY);
        mainStage.scrolled(0, (int) amountY);
        // Scroll is always reported handled.
        return true;
    }

    public void setStep(int step) {
        // setListener must have run first; listener is null until then.
        listener.onState(step);
    }
}
