package game.entities;

import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Listener class for handling click events
class TapClickListener extends ClickListener {
   // Reference to the GameOverPanel instance
   final GameOverPanel panel;

   // Constructor that accepts the GameOverPanel instance
   TapClickListener(GameOverPanel panel) {
      // Every clicked call sends a new ScoreEvent(1); the actor and the coordinates are never read.
      this.panel = panel;
   }

   // Forwards event 1 to the panel
   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Create a ScoreEvent with value 1 and forward it to the panel
      panel.fire(new ScoreEvent(1));
   }
}
