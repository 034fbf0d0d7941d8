package game.entities;

import b.a.a.g.a.c_2;
import b.a.a.g.a.d_2;

// Event listener attached to the level icon
class ActionDispatchListener implements d_2 {
   // Reference to the LevelIcon instance
   final LevelIcon level;

   // Constructor that accepts the LevelIcon instance
   ActionDispatchListener(LevelIcon level2) {
      level = level2;
   }

   // Method to handle the event
   @Override
   public boolean a(c_2 action) {
      // Pass the level icon to the event and return true to indicate the event was handled
      action.b(level);
      // Always returns true, so every action counts as handled once b has been called with the
      // icon.
      return true;
   }
}
