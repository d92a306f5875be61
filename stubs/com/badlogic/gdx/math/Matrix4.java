// Stand-in for libGDX's Matrix4 (engine, a plain stand-in: the engine does not run here): a 4x4
// matrix, identity at first.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, val.length);
        return this;
    }
}
