// Stand-in for com.badlogic.gdx.graphics.g2d.Batch: the SpriteBatch the stages draw with.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class a_2 extends SpriteBatch {
    /** draw(Texture, x, y) */
    public void a(Texture texture, float x, float y) {
        draw(texture, x, y);
    }

    /** draw(TextureRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation) */
    public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** getColor */
    public Color g() {
        return getColor();
    }
}
