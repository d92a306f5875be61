// Stand-in for libGDX's GL20 (engine, a plain stand-in: no GL context is made here), written from
// LayerRenderer: the GL calls it makes.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_STENCIL_BUFFER_BIT = 0x400;
    int GL_COLOR_BUFFER_BIT = 0x4000;

    void glClear(int mask);

    void glClearColor(float red, float green, float blue, float alpha);
}
