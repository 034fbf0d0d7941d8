package game.entities;

import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondTapListener extends ClickListener {
   // Reference to the StateController instance
   final StateController controller;

   // Constructor that accepts the StateController instance
   SecondTapListener(StateController controller2) {
      // Every clicked call sends a new ScoreEvent(2); FirstTapListener sends 1 instead.
      controller = controller2;
   }

   // Forwards event 2 to the controller
   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Create a ScoreEvent with value 2 and forward it to the controller
      controller.fire(new ScoreEvent(2));
   }
}
