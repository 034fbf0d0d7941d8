package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class NodeRemoveListener extends ScoreListener {
    final Fireball2Pool pool;
    final Fireball2 node;

    NodeRemoveListener(Fireball2Pool pool, Fireball2 node) {
        this.pool = pool;
        this.node = node;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            // Removes the node's body, then puts the event origin back into fireball2Pool.
            pool.world.removeBody(node);
            pool.world.fireball2Pool.free((Fireball2)origin);
        }
    }
}
