/*
 * Return hook for a single GoldStarCoin. On reason 1 it unhooks itself, removes the coin's body
 * from the level and frees it into goldCoinPool. Other reasons are ignored.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class GoldCoinRemoveListener extends ScoreListener {
    final LevelScreen world;
    final GoldStarCoin coin;

    GoldCoinRemoveListener(LevelScreen world, GoldStarCoin coin) {
        this.world = world;
        this.coin = coin;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            // Detached before the coin goes back to goldCoinPool, so reuse does not call it again.
            coin.removeListener(this);
            world.removeBody(coin);
            world.goldCoinPool.free(coin);
        }
    }
}
