package game.entities;

import app.scene.AnimationListener;

class SilentListener implements AnimationListener {
   // Reference to the SilverStarCoin instance
   final SilverStarCoin owner;

   // Constructor that accepts the SilverStarCoin instance
   SilentListener(SilverStarCoin silverStarCoin) {
      // Both callbacks are empty; the coin is stored but never used.
      owner = silverStarCoin;
   }

   // Method to handle frame events
   @Override
   public void onFrame(int frameIndex) {
   }

   // Method to handle animation completion events
   @Override
   public void onComplete() {
   }
}
