package game.entities;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

class BlockHitHandler extends ScoreListener {
   // The QuestionBlock instance associated with this listener
   final QuestionBlock block;

   // The FlowerPickup instance associated with this listener
   final FlowerPickup item;

   // Constructor that accepts the QuestionBlock and FlowerPickup instances
   BlockHitHandler(QuestionBlock block, FlowerPickup item) {
      // QuestionBlock.hit registers one handler per released FlowerPickup.
      this.block = block;
      this.item = item;
   }

   // Method to handle the score event
   @Override
   protected void onScore(int eventType, Actor instigator) {
      // If the event type is 1, the FlowerPickup's life is over: take it out of the level
      if (eventType == 1) {
         // Event 1 removes the pickup from the block's level; any other code is ignored.
         block.level.removeBody(item);
      }
   }
}
