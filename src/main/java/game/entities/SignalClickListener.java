package game.entities;

import app.settings.ScoreEvent;
import b.a.a.g.a.c.c_2;
import b.a.a.g.a.g;

// Listener class for handling click events
class SignalClickListener extends c_2 {
   // Reference to the ScreenController instance
   final ScreenController controller;

   // Constructor that accepts the ScreenController instance
   SignalClickListener(ScreenController controller2) {
      // Every b call sends a new ScoreEvent(1); the actor and the coordinates are never read.
      controller = controller2;
   }

   // Forwards event 1 to the controller
   @Override
   public void b(g actor, float x, float y) {
      // Create a ScoreEvent with value 1 and forward it to the controller
      controller.fire(new ScoreEvent(1));
   }
}
