package app.level.boss;

import app.settings.ScoreListener;
import app.engine.base.scene.actors.Body;
import game.entities.Fireball2;

/**
 * Each pooled bomb owns one of these, so it goes through every reuse along with its bomb.
 */
class Boss30BombListener extends ScoreListener {
	final Boss30BombPool owner;
	final Fireball2 bomb;

	Boss30BombListener(Boss30BombPool owner, Fireball2 bomb) {
		this.owner = owner;
		this.bomb = bomb;
	}

	@Override
	protected void onScore(int score, Body body) {
		if (score==1){
			owner.level.removeFromStage(bomb);
			owner.level.bombPool.free((Fireball2) body);
		}
	}
}
