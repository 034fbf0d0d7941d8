package game.entities;

import app.scene.AnimationListener;

// Listener class for handling animation events
class ItemBoxListener implements AnimationListener {
   // Reference to the ItemBox instance
   final ItemBox box;

   // Constructor that accepts the ItemBox instance
   ItemBoxListener(ItemBox box) {
      // Both callbacks are empty, so attaching this listener changes nothing for the box.
      this.box = box;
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
