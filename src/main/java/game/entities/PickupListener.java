package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class PickupListener extends ScoreListener {
    final LevelScreen world;
    PickupListener(LevelScreen world) {
        super();
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        // Both branches take the fireball out, run its floor collision and pool it; only reason 1
        // also divides.
        if(reason==2) {

            Fireball r= (Fireball) origin;
            world.removeBody(r);
            r.onCollision(world.floor);

            world.itemPool.free(r);

        } else if(reason==1) {
            Fireball fireball = (Fireball) origin;

            world.removeBody(fireball);
            fireball.onCollision(world.floor);

            world.itemPool.free(fireball);
            world.divide(fireball);
        }
    }
}
