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
            // The targeted block always breaks at weapon levels 3 and 4, otherwise by chance; the
            // enemy dies either way.
            if (enemyProjectile.getTarget() != null
                    && (world.weaponLevel == 3 || world.weaponLevel == 4
                    || (world.weaponLevel == 2 && Math.random() * 100 > 50)
                    || Math.random() * 100 > 25))
                world.breakBlock((BrickBlock) enemyProjectile.getTarget());
            world.killedEnemy(enemyProjectile);
        } else if (reason == 2) {
            world.hitBoss(((Projectile) origin), false);
        }
    }
}
