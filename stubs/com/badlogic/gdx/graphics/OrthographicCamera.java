// Stand-in for libGDX's OrthographicCamera (engine, a plain stand-in: nothing is drawn here, so
// its matrix stays the identity).
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public void setToOrtho(boolean yDown) {
    }

    @Override
    public void update() {
    }
}
