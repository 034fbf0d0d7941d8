// Stand-in for com.badlogic.gdx.graphics.g2d.TextureRegion.
package com.badlogic.gdx.graphics.g2d;

public class J extends TextureRegion {
    public J(TextureRegion region) {
        super(region);
    }

    public J(TextureRegion region, int x, int y, int width, int height) {
        super(region, x, y, width, height);
    }
}
