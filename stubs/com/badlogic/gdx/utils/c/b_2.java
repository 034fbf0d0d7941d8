// Stand-in for com.badlogic.gdx.utils.viewport.Viewport (here a ScalingViewport, the kind a_2 is).
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class b_2 extends ScalingViewport {
    public b_2(Scaling scaling, float worldWidth, float worldHeight, Camera camera) {
        super(scaling, worldWidth, worldHeight, camera);
    }

    /** getScreenHeight */
    public int b() {
        return getScreenHeight();
    }

    /** getScreenWidth */
    public int c() {
        return getScreenWidth();
    }
}
