// Stand-in for com.badlogic.gdx.graphics.g2d.NinePatch.
package com.badlogic.gdx.graphics.g2d;

public class j extends NinePatch {
    public j(TextureRegion region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }
}
