package game.entities;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

class MusicToggleHandler extends ScoreListener {
   // Reference to the PausePanel instance
   final PausePanel panel;

   // Constructor that accepts the PausePanel instance
   MusicToggleHandler(PausePanel panel) {
      this.panel = panel;
   }

   // Method to handle score events
   @Override
   protected void onScore(int eventType, Actor instigator) {
      // If the event type is 1, pass false to the music setting and refresh the sound player
      if (eventType == 1) {
         // Event 1 passes false and event 2 passes true; refresh follows each write. Any other
         // code leaves the setting unchanged.
         MainGame.saveData.setMusicMuted(false);
         MainGame.soundPlayer.refresh();
      }
      // If the event type is 2, pass true to the music setting and refresh the sound player
      if (eventType == 2) {
         MainGame.saveData.setMusicMuted(true);
         MainGame.soundPlayer.refresh();
      }
   }
}
