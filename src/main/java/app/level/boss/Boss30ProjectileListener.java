/*
 * Turns BigBoss score events into actions. 1001 launches a pooled fireball from the boss's
 * position, 1002 starts the stun countdown, 1003 may spawn a helper near the hero, and 1004 shows
 * Dodge text above the boss.
 */
package app.level.boss;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.enemy.Enemy;
import game.enemy.FastSnake;
import game.enemy.FireballBoss;
import game.enemy.Pterosaur;
import game.entities.Fireball;

class Boss30ProjectileListener extends ScoreListener {
	final Boss30Level level;

	Boss30ProjectileListener(Boss30Level level) {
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
		// Spawn an extra enemy depending on the boss health, unless the hero is at the boss
		if(score==1003){
			final Enemy enemy;
			// No helper spawns while the hero is within one boss width horizontally and one boss
			// height vertically of the boss's position.
			if (Math.abs(level.hero.getX()-level.boss.getX())<level.boss.getWidth() && Math.abs(level.hero.getY()-level.boss.getY())<level.boss.getHeight()){
				return;
			}else if (level.boss.healthRatio()<0.95 && (level.boss.healthRatio()>0.45
					& Math.random()*100>75)){
				if (Math.random()*100>50){
					enemy= new FastSnake();
					enemy.setX(level.boss.getX());
					enemy.setY((float) (level.hero.getY()+Math.random()*1024));
				}else{
					enemy=new Pterosaur();
					enemy.setX(level.boss.getX());
					enemy.setY((float) (level.hero.getY()+Math.random()*1024));
				}
			}else if (level.boss.healthRatio()<0.45 && Math.random()*100>50){
				enemy=new FireballBoss();
				enemy.setPosition((float) (level.boss.getX()+Math.random()*256),
						(float) (level.hero.getY()+Math.random()*512));
				((FireballBoss) enemy).setTarget(level.hero);
			}else{
				// No enemy was created, so return before the shared add-and-target steps.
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
