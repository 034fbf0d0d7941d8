package game.entities;

import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Listener class for handling click events
class TapClickListener extends ClickListener {
   // Reference to the MenuController instance
   final MenuController controller;

   // Constructor that accepts the MenuController instance
   TapClickListener(MenuController controller2) {
      // Every clicked call sends a new ScoreEvent(1); the actor and the coordinates are never read.
      controller = controller2;
   }

   // Forwards event 1 to the controller
   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Create a ScoreEvent with value 1 and forward it to the controller
      controller.fire(new ScoreEvent(1));
   }
}
