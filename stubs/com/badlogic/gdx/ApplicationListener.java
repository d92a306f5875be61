// Stand-in for libGDX's ApplicationListener (engine, a plain stand-in: the engine does not run
// here): what the engine would call while it runs; the stand-in never calls it.
package com.badlogic.gdx;

public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
