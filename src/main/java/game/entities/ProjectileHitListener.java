/*
 * Shared listener for projectiles. Reason 1 is a hit that may break the targeted BrickBlock and
 * always destroys the projectile. Reason 2 passes the projectile to retireProjectile with false.
 */
package game.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.settings.ScoreListener;

class ProjectileHitListener extends ScoreListener {
    final LevelScreen world;

    ProjectileHitListener(LevelScreen world) {
        this.world = world;
    }

    @Override
    protected void onScore(int reason, Actor origin) {
        if (reason == 1) {
            // Chance of a break with a target: level 3 or type 4 is certain. At level 2 the first
            // draw fails half the time and the second a quarter, so 1 - 0.5 * 0.25 = 87.5 percent.
            // Other levels skip the first draw, giving 75 percent.
            Projectile projectile = (Projectile) origin;
            // The targeted block always breaks at weapon level 3 and for type 4 shots, otherwise by
            // chance; the projectile is used up either way.
            if (projectile.getTarget() != null
                    && (world.weaponLevel == 3 || projectile.getType() == 4
                    || (world.weaponLevel == 2 && Math.random() * 100 > 50)
                    || Math.random() * 100 > 25))
                world.breakBrick((BrickBlock) projectile.getTarget());
            // Runs whether or not the block broke, and also when the projectile has no target.
            world.destroyProjectile(projectile);
        } else if (reason == 2) {
            world.retireProjectile(((Projectile) origin), false);
        }
    }
}
