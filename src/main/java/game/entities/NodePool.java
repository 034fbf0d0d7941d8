package game.entities;

import com.badlogic.gdx.utils.Pool;

class NodePool extends Pool {
    final LevelScreen world;

    NodePool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Each new node gets one remove listener, which stays on it across reuse.
     */
    @Override
    protected Fireball2 newObject() {
        Fireball2 r = new Fireball2();
        r.addListener(new NodeRemoveListener(this, r));
        return r;
    }
}
