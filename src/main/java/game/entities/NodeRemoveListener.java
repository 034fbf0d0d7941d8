package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class NodeRemoveListener extends ScoreListener {
    final NodePool pool;
    final Fireball2 node;

    NodeRemoveListener(NodePool pool, Fireball2 node) {
        this.pool = pool;
        this.node = node;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            // Removes the node's body, then puts the event origin back into nodePool.
            pool.world.removeBody(node);
            pool.world.nodePool.free((Fireball2)origin);
        }
    }
}
