// Stand-in for libGDX's AndroidApplicationConfiguration (engine, a plain stand-in: the engine does
// not run here): the settings of a view the engine would draw in.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
