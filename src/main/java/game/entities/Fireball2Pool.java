package game.entities;

import com.badlogic.gdx.utils.Pool;

class Fireball2Pool extends Pool {
    final LevelScreen world;

    Fireball2Pool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Each new Fireball2 gets one remove listener, which stays on it across reuse.
     */
    @Override
    protected Fireball2 newObject() {
        Fireball2 fireball2 = new Fireball2();
        fireball2.addListener(new Fireball2RemoveListener(this, fireball2));
        return fireball2;
    }
}
