// Stand-in for com.badlogic.gdx.math.Rectangle, whose x, y, width, height are named c, d, e, f.
package com.badlogic.gdx.math;

public class K {
    public float c, d, e, f;

    public K(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
    }

    /** overlaps(Rectangle) */
    public boolean a(K r) {
        return c < r.c + r.e && c + e > r.c && d < r.d + r.f && d + f > r.d;
    }
}
