/*
 * Turns the boss's score events into actions. 1001 launches a pooled fireball from the boss's
 * position, 1002 starts the stun countdown, 1003 may spawn a helper enemy near the hero, and 1004
 * shows Dodge text above the boss.
 */
package app.level.boss;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.enemy.Enemy;
import game.enemy.FireballBoss;
import game.enemy.Monster;
import game.enemy.Penguin;
import game.entities.Fireball;

class Boss1ProjectileListener extends ScoreListener {
	final Boss1Level level;

	Boss1ProjectileListener(Boss1Level level) {
		this.level = level;
	}

	@Override
	protected void onScore(int score, Actor body) {
		// Fire a bullet from the boss at the hero
		if (score==1001){
			final Fireball bullet = level.bulletPool.obtain();
			bullet.setY(level.boss.getY());
			bullet.setX(level.boss.getX());
			level.launchBullet(bullet);
		}
		if (score==1002){
			level.stun();
		}
		// Spawn an extra enemy depending on the boss health
		if(score==1003){
			final Enemy enemy;
			// Between 0.45 and 0.95 health a helper spawns about a quarter of the time, split
			// evenly between Penguin and Monster, placed at the boss's x and up to 1024 above the
			// hero. Below 0.35 a FireballBoss appears half the time. At 0.40 neither branch
			// matches, so nothing spawns.
			if (level.boss.healthRatio()<0.95 && (level.boss.healthRatio()>0.45
					& Math.random()*100>75)){
				if (Math.random()*100>50){
					enemy=new Penguin();
					enemy.setX(level.boss.getX());
					enemy.setY((float) (level.hero.getY()+Math.random()*1024));
				}else{
					enemy=new Monster();
					enemy.setX(level.boss.getX());
					enemy.setY((float) (level.hero.getY()+Math.random()*1024));
				}
			}else if (level.boss.healthRatio()<0.35 && Math.random()*100>50){
				enemy=new FireballBoss();
				// The FireballBoss lands up to 256 right of the boss and up to 512 above the hero.
				enemy.setPosition((float) (level.boss.getX()+Math.random()*256),
						(float) (level.hero.getY()+Math.random()*512));
				((FireballBoss) enemy).setTarget(level.hero);
			}else{
				// No enemy was created, so return before the shared add-and-target steps below.
				return;
			}
			level.addToMainStage(enemy);
			enemy.setTarget(level.hero);
		}
		if(score==1004){
			level.showFloatingText(" Dodge ",level.boss.getX(),level.boss.getY()+30,1f);
		}
	}
}
