package game.entities;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

// Event listener attached to the level icon
class ActionDispatchListener implements EventListener {
   // Reference to the LevelIcon instance
   final LevelIcon level;

   // Constructor that accepts the LevelIcon instance
   ActionDispatchListener(LevelIcon level2) {
      level = level2;
   }

   // Method to handle the event
   @Override
   public boolean handle(Event action) {
      // Pass the level icon to the event and return true to indicate the event was handled
      action.setTarget(level);
      // Always returns true, so every action counts as handled once setTarget has been called with the
      // icon.
      return true;
   }
}
