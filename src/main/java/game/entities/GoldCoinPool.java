/*
 * Pool of GoldStarCoin objects for one level. New coins get no listener here, and
 * GoldCoinRemoveListener hands them back.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class GoldCoinPool extends Pool {

    final LevelScreen world;

    GoldCoinPool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Builds a new GoldStarCoin when the pool is empty.
     */
    @Override
    protected GoldStarCoin newObject() {
        return new GoldStarCoin();
    }
}
