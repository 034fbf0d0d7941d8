/*
 * Animation listener tied to a SpringMushroom; its completion and frame callbacks both do nothing.
 */
package game.entities;

import app.scene.AnimationListener;

class BlankAnimListener implements AnimationListener {
   final SpringMushroom owner;

   BlankAnimListener(SpringMushroom owner) {
      this.owner = owner;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onFrame(int frameIndex) {
   }
}
