// Stand-in for libGDX's Camera (engine, a plain stand-in: the engine does not run here): the
// projection times view matrix that a batch draws with.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public abstract class Camera {
    public final Matrix4 combined = new Matrix4();

    public abstract void update();
}
