/*
 * Animation listener that fires event 1 on its owning Explosion when the explosion's animation
 * completes; its frame callback does nothing.
 */
package game.entities;

import app.settings.ScoreEvent;
import app.scene.AnimationListener;

class CompletionListener implements AnimationListener {
   final Explosion owner;

   CompletionListener(Explosion owner) {
      this.owner = owner;
   }

   @Override
   public void onComplete() {
      owner.fire(new ScoreEvent(1));
   }

   @Override
   public void onFrame(int frameIndex) {
   }
}
