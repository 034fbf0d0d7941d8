package game.entities;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

class SoundToggleHandler extends ScoreListener {
   // Reference to the PausePanel instance
   final PausePanel panel;

   // Constructor that accepts the PausePanel instance
   SoundToggleHandler(PausePanel panel) {
      this.panel = panel;
   }

   // Method to handle score events
   @Override
   protected void onScore(int eventType, Actor instigator) {
      // If the event type is 1, pass false to the sound setting and refresh the sound player
      if (eventType == 1) {
         // Event 1 passes false and event 2 passes true; refresh follows each write. Any other
         // code leaves the setting unchanged.
         MainGame.saveData.setSoundMuted(false);
         MainGame.soundPlayer.refresh();
      }
      // If the event type is 2, pass true to the sound setting and refresh the sound player
      if (eventType == 2) {
         MainGame.saveData.setSoundMuted(true);
         MainGame.soundPlayer.refresh();
      }
   }
}
