/*
 * Gives TorchItem's animation a listener object. owner is stored once and read by neither
 * callback.
 */
package game.entities;

import app.scene.AnimationListener;

/**
 * Holds its TorchItem. Its frame and completion callbacks do nothing.
 */
class TorchItemListener implements AnimationListener {
    final TorchItem owner;

    @Override
    public void onFrame(int frameIndex)
    {
    }

    @Override
    public void onComplete()
    {
    }

    TorchItemListener(TorchItem torchItem)
    {
        this.owner = torchItem;
    }
}
