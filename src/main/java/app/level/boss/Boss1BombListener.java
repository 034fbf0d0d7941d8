/*
 * Returns a finished explosion to the bomb pool: when it reports score 1, it removes the bomb it
 * was built with from the level and frees the reporting actor.
 */
package app.level.boss;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.entities.FireballExplosion;

class Boss1BombListener extends ScoreListener {
	final Boss1BombPool owner;
	final FireballExplosion bomb;

	Boss1BombListener(Boss1BombPool owner, FireballExplosion bomb) {
		this.owner = owner;
		this.bomb = bomb;
	}

	@Override
	protected void onScore(int score, Actor body) {
		if (score==1){
			owner.level.removeBody(bomb);
			owner.level.bombPool.free((FireballExplosion) body);
		}
	}
}
