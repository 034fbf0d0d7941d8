package game.entities;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

// Class representing a health bar visual element
public class HealthBar extends Group {
   private Image bar; // Image representing the filled portion of the health bar
   private float maxValue = 100.0f; // Maximum health value
   private Image track; // Image representing the empty track of the health bar

   // Constructor for the HealthBar class
   public HealthBar() {
      // Build the track nine-patch from the texture atlas
      int border = 6; // Border size for the nine-patches
      NinePatch trackPatch = new NinePatch(MainGame.atlas.findRegion("health_bar_track"), border, border, border, border);

      // Create the track image and set its width
      track = new Image(trackPatch);
      // The track is 8 wider than maxValue. With the bar starting 4 in, a full bar leaves 4 on
      // each side: 4 + 100 + 4 = 108.
      track.setWidth(maxValue + 8.0f);
      setWidth(track.getWidth());
      track.setX(track.getWidth() / -2.0f);
      addActor(track);

      // Build the bar nine-patch from the texture atlas
      NinePatch barPatch = new NinePatch(MainGame.atlas.findRegion("health_bar_bar"), 1, 1, border, border);

      // Create the bar image
      bar = new Image(barPatch);
      addActor(bar);

      // Position the bar within the track
      bar.setX(4.0f + track.getX());
      bar.setY(2.5f + track.getY());
   }

   // Method to set the percentage of the health bar
   public void setPercent(float percentage) {
      // The percentage is a fraction, not 0 to 100: 0.5 gives width 50. Nothing clamps it, so
      // values above 1 exceed maxValue.
      float newWidth = maxValue * percentage;
      // Widths under 2 hide the bar. For example, 0.01 gives width 1.
      bar.setVisible(newWidth >= 2.0f);
      bar.setWidth(newWidth);
   }
}
