package game.entities;

import app.settings.ScoreEvent;
import b.a.a.g.a.c.c_2;
import b.a.a.g.a.g;

class SecondTapListener extends c_2 {
   // Reference to the StateController instance
   final StateController controller;

   // Constructor that accepts the StateController instance
   SecondTapListener(StateController controller2) {
      // Every b call sends a new ScoreEvent(2); FirstTapListener sends 1 instead.
      controller = controller2;
   }

   // Forwards event 2 to the controller
   @Override
   public void b(g actor, float x, float y) {
      // Create a ScoreEvent with value 2 and forward it to the controller
      controller.fire(new ScoreEvent(2));
   }
}
