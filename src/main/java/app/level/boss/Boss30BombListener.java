/*
 * Returns a finished explosion to the bomb pool: when it reports score 1, it removes the bomb it
 * was created with from the level and frees the reporting actor.
 */
package app.level.boss;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.entities.FireballExplosion;

class Boss30BombListener extends ScoreListener {
	final Boss30BombPool owner;
	final FireballExplosion bomb;

	Boss30BombListener(Boss30BombPool owner, FireballExplosion bomb) {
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
