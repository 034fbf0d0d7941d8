// Stand-in for com.badlogic.gdx.graphics.Texture.TextureFilter (the constants the code names).
package b.a.a.d;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class p {
    public static final TextureFilter Linear = TextureFilter.Linear;
    public static final TextureFilter MipMapLinearNearest = TextureFilter.MipMapLinearNearest;

    private p() {
    }
}
