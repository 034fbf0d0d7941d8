package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class CoinRemoveListener extends ScoreListener {
    final LevelScreen world;
    final BrickDebris coin;

    CoinRemoveListener(LevelScreen world, BrickDebris coin) {
        this.world = world;
        this.coin = coin;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==BrickDebris.finishCode) {
            // Detached before freeing, so the coin can be reused without calling this listener
            // again.
            coin.removeListener(this);
            world.removeBody(coin);
            world.debrisPool.free(coin);
        }
    }
}
