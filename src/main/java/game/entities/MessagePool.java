/*
 * Object pool whose newObject creates a MessageLabel whenever the pool has no free one to hand
 * out.
 */
package game.entities;

import com.badlogic.gdx.utils.Pool;

class MessagePool extends Pool {
    final LevelScreen world;

    MessagePool(LevelScreen world) {
        super();
        this.world = world;
    }

    @Override
    protected MessageLabel newObject() {
        return new MessageLabel();
    }
}
