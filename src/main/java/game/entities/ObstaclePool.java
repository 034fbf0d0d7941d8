package game.entities;

import com.badlogic.gdx.utils.Pool;

class ObstaclePool extends Pool {
    final LevelScreen world;


    ObstaclePool(LevelScreen world) {
        super();
        this.world = world;
    }

    /**
     * Each new explosion gets one remove listener, which stays on it across reuse.
     */
    @Override
    protected Explosion newObject() {
        Explosion obstacle = new Explosion();
        obstacle.addListener(new ObstacleRemoveListener(this, obstacle));
        return obstacle;
    }

}
