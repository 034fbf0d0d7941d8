package game.entities;

import app.settings.ScoreEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondTapListener extends ClickListener {
   // Reference to the PausePanel instance
   final PausePanel panel;

   // Constructor that accepts the PausePanel instance
   SecondTapListener(PausePanel panel) {
      // Every clicked call sends a new ScoreEvent(2); FirstTapListener sends 1 instead.
      this.panel = panel;
   }

   // Forwards event 2 to the panel
   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Create a ScoreEvent with value 2 and forward it to the panel
      panel.fire(new ScoreEvent(2));
   }
}
