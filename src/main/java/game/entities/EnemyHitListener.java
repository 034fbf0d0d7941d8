package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class EnemyHitListener extends ScoreListener {
    final LevelScreen world;

    EnemyHitListener(LevelScreen world) {
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if (reason == 1) {
            Projectile enemyProjectile = (Projectile) origin;
            // The targeted block always breaks at weapon level 3 and for type 4 shots, otherwise by
            // chance; the enemy dies either way.
            if (enemyProjectile.getTarget() != null
                    && (world.weaponLevel == 3 || enemyProjectile.getType() == 4
                    || (world.weaponLevel == 2 && Math.random() * 100 > 50)
                    || Math.random() * 100 > 25))
                world.breakBrick((BrickBlock) enemyProjectile.getTarget());
            world.destroyProjectile(enemyProjectile);
        } else if (reason == 2) {
            world.retireProjectile(((Projectile) origin), false);
        }
    }
}
