package game.entities;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

// Event listener attached to the level icon
class ActionDispatchListener implements EventListener {
   // Reference to the LevelIcon instance
   final LevelIcon icon;

   // Constructor that accepts the LevelIcon instance
   ActionDispatchListener(LevelIcon icon) {
      this.icon = icon;
   }

   // Method to handle the event
   @Override
   public boolean handle(Event event) {
      // Pass the level icon to the event and return true to indicate the event was handled
      event.setTarget(icon);
      // Always returns true, so every event counts as handled once setTarget has been called with the
      // icon.
      return true;
   }
}
