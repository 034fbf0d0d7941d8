package game.entities;

import app.settings.ScoreEvent;
import app.physics.collide.Collider;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

/**
 * randomize sets a 1.5 to 3 second life, x velocity in [-100, 100), y in [0, 100) and impulse in
 * [-360, 360). reset only reshuffles the sprite, so randomize must run after each obtain.
 * finishCode is static and non-final, so changing it affects every piece.
 */
public class BrickDebris extends Collider implements Pool.Poolable {
   // Event code fired when the timer runs out
   public static int finishCode = 1;
   // Timer for counting down
   private float timer;
   // Image pieces for the debris
   private Image piece1 = new Image(MainGame.atlas.findRegion("piece01"));
   private Image piece2 = new Image(MainGame.atlas.findRegion("piece02"));
   private Image piece3 = new Image(MainGame.atlas.findRegion("piece03"));
   private Image piece4 = new Image(MainGame.atlas.findRegion("piece04"));

   // Constructor for the BrickDebris class
   public BrickDebris() {
      // Set the size of the debris
      setSize(3, 3);
      // Set the air drag to 0
      airDrag = 0;
      // Set the impulse decay to 0.2
      impulseDecay = 0.2f;
      // Pick a random piece
      reset();
   }

   // Randomizes the timer, velocity and impulse of the debris
   public void randomize() {
      // Timer for counting down
      timer = (float) (1.5 + Math.random() * 1.5);
      // Reset the velocity to 0
      setVelocityXY(0, 0);
      // Randomize the x velocity
      setVelocityX((float) (Math.random() * 200 - 100));
      // Randomize the y velocity
      setVelocityY((float) (Math.random() * 100));
      // Randomize the impulse
      setImpulse((float) (Math.random() * 720 - 360));
   }

   // Updates the debris
   @Override
   public void update(float deltaTime) {
      // The piece still moves on the frame it expires. The timer starts at 0, so nothing fires
      // before randomize.
      super.update(deltaTime);
      // If the timer is greater than 0, update the timer
      if (timer > 0) {
         // Update the timer
         timer -= deltaTime;
         // If the timer is 0 or less, fire the finish event
         if (timer <= 0) {
            // Fire the finish event
            fire(new ScoreEvent(finishCode));
         }
      }
   }

   // Resets the image piece to a random one
   @Override
   public void reset() {
      // Randomly select an image piece
      int index = (int) (Math.random() * 4);
      // Set the image piece
      if (index == 0) {
         // Math.random() is below 1, so index is 0 to 3 and exactly one branch matches.
         setShadow(piece1);
      } else if (index == 1) {
         setShadow(piece2);
      } else if (index == 2) {
         setShadow(piece3);
      } else if (index == 3) {
         setShadow(piece4);
      }
   }
}
