// Stand-in for com.badlogic.gdx.math.Vector3, whose x, y are named f, g.
package com.badlogic.gdx.math;

public class N {
    public float f, g;
}
