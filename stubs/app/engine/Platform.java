// Stand-in for com.badlogic.gdx.Gdx (gl hands every call on to the current Gdx.gl).
package app.engine;

import com.badlogic.gdx.graphics.GL20;

public class Platform {
    public static final GL20 gl = b.a.a.h.g;
}
