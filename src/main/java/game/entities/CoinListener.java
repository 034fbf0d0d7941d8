package game.entities;

import app.scene.AnimationListener;

// Listener class for handling animation events
class CoinListener implements AnimationListener {
   // Reference to the Coin instance
   final Coin coin;

   // Constructor that accepts the Coin instance
   CoinListener(Coin coin) {
      // Both callbacks are empty, so attaching this listener changes nothing for the coin.
      this.coin = coin;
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
