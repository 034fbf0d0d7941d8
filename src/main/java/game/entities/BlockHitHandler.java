package game.entities;

import app.settings.ScoreListener;
import b.a.a.g.a.b_2;

class BlockHitHandler extends ScoreListener {
   // The QuestionBlock instance associated with this listener
   final QuestionBlock block;

   // The FlowerPickup instance associated with this listener
   final FlowerPickup item;

   // Constructor that accepts the QuestionBlock and FlowerPickup instances
   BlockHitHandler(QuestionBlock block2, FlowerPickup item2) {
      // QuestionBlock.hit registers one handler per released FlowerPickup.
      block = block2;
      item = item2;
   }

   // Method to handle the score event
   @Override
   protected void onScore(int eventType, b_2 instigator) {
      // If the event type is 1, add the FlowerPickup instance to the QuestionBlock's level
      if (eventType == 1) {
         // Event 1 adds the pickup to the block's level; any other code is ignored.
         block.level.addFlowerPickup(item);
      }
   }
}
