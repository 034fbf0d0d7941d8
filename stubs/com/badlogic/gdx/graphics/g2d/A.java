// Stand-in for com.badlogic.gdx.graphics.g2d.Sprite.
package com.badlogic.gdx.graphics.g2d;

public class A extends Sprite {
    /** setRotation */
    public void a(float degrees) {
        setRotation(degrees);
    }

    /** setPosition */
    public void b(float x, float y) {
        setPosition(x, y);
    }

    /** setScale */
    public void c(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    /** setColor */
    public void c(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** getRotation */
    public float n() {
        return getRotation();
    }

    /** getScaleX */
    public float o() {
        return getScaleX();
    }

    /** getScaleY */
    public float p() {
        return getScaleY();
    }

    /** getX */
    public float s() {
        return getX();
    }

    /** getY */
    public float t() {
        return getY();
    }
}
