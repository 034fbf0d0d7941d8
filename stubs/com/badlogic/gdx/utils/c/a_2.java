// Stand-in for com.badlogic.gdx.utils.viewport.FitViewport, with the camera the code casts to b.a.a.d.i.
package com.badlogic.gdx.utils.c;

import b.a.a.d.i;

import com.badlogic.gdx.utils.Scaling;

public class a_2 extends b_2 {
    public a_2(float worldWidth, float worldHeight) {
        super(Scaling.fit, worldWidth, worldHeight, new i());
    }

    /** Centring moves the camera's own position (pos) too, which update hands on. */
    @Override
    public void apply(boolean centerCamera) {
        if (centerCamera) {
            i camera = (i) getCamera();
            camera.pos.f = getWorldWidth() / 2;
            camera.pos.g = getWorldHeight() / 2;
        }
        super.apply(centerCamera);
    }
}
