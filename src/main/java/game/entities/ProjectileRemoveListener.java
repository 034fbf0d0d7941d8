package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ProjectileRemoveListener extends ScoreListener {
    final LevelScreen world;
    final GoldStarCoin projectile;

    ProjectileRemoveListener(LevelScreen world, GoldStarCoin projectile) {
        this.world = world;
        this.projectile = projectile;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if(reason==1) {
            // Detached before the coin goes back to goldCoinPool, so reuse does not call it again.
            projectile.removeListener(this);
            world.removeBody(projectile);
            world.goldCoinPool.free(projectile);
        }
    }
}
