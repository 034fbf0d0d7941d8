package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ItemRemoveListener extends ScoreListener {
    final LevelScreen world;
    final BrickDebris item;

    ItemRemoveListener(LevelScreen world, BrickDebris item) {
        this.world = world;
        this.item = item;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==BrickDebris.finishCode) {
            // Detached before freeing, so the item can be reused without calling this listener
            // again.
            item.removeListener(this);
            world.removeBody(item);
            world.debrisPool.free(item);

        }
    }
}
