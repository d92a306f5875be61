// Stand-in for libGDX's PolygonSpriteBatch (engine, a plain stand-in: nothing is drawn here): a
// drawing pass between begin and end, with its projection matrix; dispose frees nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class PolygonSpriteBatch {
    private final Matrix4 projectionMatrix = new Matrix4();

    public Matrix4 getProjectionMatrix() {
        return projectionMatrix;
    }

    public void begin() {
    }

    public void flush() {
    }

    public void end() {
    }

    public void dispose() {
    }
}
