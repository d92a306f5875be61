// Stand-in for libGDX's Application (engine, a plain stand-in: the engine does not run here): the
// running engine app, which Gdx.app names; none is started here.
package com.badlogic.gdx;

public interface Application {
}
