package game.entities;

import app.settings.ScoreEvent;
import b.a.a.g.a.c.c_2;
import b.a.a.g.a.g;

class FirstTapListener extends c_2 {
   // Reference to the StateController instance
   final StateController controller;

   // Constructor that accepts the StateController instance
   FirstTapListener(StateController controller2) {
      // Every b call sends a new ScoreEvent(1); SecondTapListener sends 2 instead.
      controller = controller2;
   }

   // Forwards event 1 to the controller
   @Override
   public void b(g actor, float x, float y) {
      // Create a ScoreEvent with value 1 and forward it to the controller
      controller.fire(new ScoreEvent(1));
   }
}
