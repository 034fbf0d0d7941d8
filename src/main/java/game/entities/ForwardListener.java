package game.entities;

import app.settings.ScoreEvent;
import app.scene.AnimationListener;

class ForwardListener implements AnimationListener {
   // Reference to the FireballExplosion instance
   final FireballExplosion owner;

   // Constructor that accepts the FireballExplosion instance
   ForwardListener(FireballExplosion explosion) {
      // Only completion matters: it fires event 1 on the owning FireballExplosion, and frame callbacks do
      // nothing.
      owner = explosion;
   }

   // Method to handle frame events
   @Override
   public void onFrame(int frameIndex) {
   }

   // Method to handle animation completion events
   @Override
   public void onComplete() {
      // Fire a ScoreEvent when the animation is complete
      owner.fire(new ScoreEvent(1));
   }
}
