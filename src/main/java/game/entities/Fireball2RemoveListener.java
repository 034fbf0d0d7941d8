package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class Fireball2RemoveListener extends ScoreListener {
    final Fireball2Pool pool;
    final Fireball2 fireball2;

    Fireball2RemoveListener(Fireball2Pool pool, Fireball2 fireball2) {
        this.pool = pool;
        this.fireball2 = fireball2;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            // Removes the Fireball2 body, then puts the event origin back into fireball2Pool.
            pool.world.removeBody(fireball2);
            pool.world.fireball2Pool.free((Fireball2)origin);
        }
    }
}
