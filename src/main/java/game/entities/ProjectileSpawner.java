package game.entities;

import app.settings.ScoreListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Turns score events into fireballs on the level stage. Only event codes 1, 1001 and 2001 do
 * anything; any other code is ignored.
 */
class ProjectileSpawner extends ScoreListener {
   // Reference to the LevelScreen instance
   final LevelScreen world;

   // Constructor that accepts the LevelScreen instance
   ProjectileSpawner(LevelScreen world) {
      this.world = world;
   }

   // Method to handle score events and spawn corresponding projectiles
   @Override
   protected void onScore(int eventType, Actor instigator) {
      // If the event type is 1, pass this listener to the instigator's removeListener method
      if (eventType == 1) {
         // Event 1 only hands this listener to the instigator's removeListener and spawns nothing.
         instigator.removeListener(this);
      }
      // If the event type is 1001, retrieve a Fireball from the pool, place it at the instigator and add it to the stage
      if (eventType == 1001) {
         // The Y position comes from instigator.getY() and the X position from instigator.getX().
         Fireball fireball = (Fireball) world.fireballPool.obtain();
         fireball.setY(instigator.getY());
         fireball.setX(instigator.getX());
         world.launchFireball(fireball, instigator);
      }
      // If the event type is 2001, retrieve a Fireball from the pool, place it at the instigator, lock it,
      // set its bounce to 0, mark it dormant, and add it to the stage
      if (eventType == 2001) {
         // Placed like 1001, but the fireball gets bounce 0 and the locked and dormant flags
         // before it reaches the stage.
         Fireball fireball = (Fireball) world.fireballPool.obtain();
         fireball.setY(instigator.getY());
         fireball.setX(instigator.getX());
         fireball.locked = true;
         fireball.bounciness = 0.0f;
         fireball.dormant = true;
         world.launchFireball(fireball, instigator);
      }
   }
}
