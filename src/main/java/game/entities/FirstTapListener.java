package game.entities;

import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FirstTapListener extends ClickListener {
   // Reference to the StateController instance
   final StateController controller;

   // Constructor that accepts the StateController instance
   FirstTapListener(StateController controller2) {
      // Every clicked call sends a new ScoreEvent(1); SecondTapListener sends 2 instead.
      controller = controller2;
   }

   // Forwards event 1 to the controller
   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Create a ScoreEvent with value 1 and forward it to the controller
      controller.fire(new ScoreEvent(1));
   }
}
