// Stand-in for com.badlogic.gdx.utils.Array.
package com.badlogic.gdx.utils;

public class c_2<T> extends Array<T> {
}
