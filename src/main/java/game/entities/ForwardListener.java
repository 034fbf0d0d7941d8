package game.entities;

import app.settings.ScoreEvent;
import app.scene.AnimationListener;

class ForwardListener implements AnimationListener {
   // Reference to the Fireball2 instance
   final Fireball2 owner;

   // Constructor that accepts the Fireball2 instance
   ForwardListener(Fireball2 fireball2) {
      // Only completion matters: it fires event 1 on the owning Fireball2, and frame callbacks do
      // nothing.
      owner = fireball2;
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
