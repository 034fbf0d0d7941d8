// Stand-in for com.badlogic.gdx.math.Vector2, whose x, y are named d, e.
package com.badlogic.gdx.math;

public class M {
    public float d, e;

    public M() {
    }

    public M(float x, float y) {
        d = x;
        e = y;
    }

    /** set(Vector2) */
    public M b(M v) {
        return a(v.d, v.e);
    }

    public M set(M v) {
        return b(v);
    }

    public M set(Vector2 v) {
        return a(v.x, v.y);
    }

    /** set(float, float) */
    public M a(float x, float y) {
        d = x;
        e = y;
        return this;
    }

    /** add(Vector2) */
    public M a(M v) {
        return a(d + v.d, e + v.e);
    }

    /** scl(float) */
    public M c(float scalar) {
        return a(d * scalar, e * scalar);
    }

    /** nor() */
    public M b() {
        float len = Vector2.len(d, e);
        return len == 0 ? this : a(d / len, e / len);
    }

    public M nor() {
        return b();
    }

    /** rotate(float degrees) */
    public M a(float degrees) {
        return set(new Vector2(d, e).rotateDeg(degrees));
    }
}
