/*
 * Wraps one map layer as a scene2d actor. Each draw pauses the stage's batch, points the shared
 * map renderer at the stage camera and renders only that layer's index, then resumes the batch so
 * later actors draw as usual.
 */
package app.game.engine.tiles;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one named tile layer of the loaded map through the level's map renderer, at the stage camera.
 */
public class TileLayerActor extends Actor {
    private final OrthogonalTiledMapRenderer renderer;
    private final int[] layers;
    private final Batch batch;

    /** batch is the stage's batch, which the renderer draws with too. */
    public TileLayerActor(OrthogonalTiledMapRenderer renderer, TiledMap map, String layerName, Batch batch) {
        this.renderer = renderer;
        // The layer index is looked up once, when the actor is built. It is wrapped in a
        // one-element array because render takes a list of layer indices.
        this.layers = new int[] {map.getLayers().getIndex(layerName)};
        this.batch = batch;
    }

    /** Draws the layer at the stage camera; the renderer begins and ends the batch itself. */
    @Override
    public void draw(Batch stageBatch, float parentAlpha) {
        // The batch is ended first because libGDX throws if begin is called on a batch that is
        // already drawing.
        batch.end();
        renderer.setView((OrthographicCamera) getStage().getCamera());
        renderer.render(layers);
        // Begun again so that the stage can keep drawing the actors that come after this one.
        batch.begin();
    }
}
