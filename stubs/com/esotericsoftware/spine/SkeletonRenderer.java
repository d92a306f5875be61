// Stand-in for Spine's SkeletonRenderer (the Spine runtime on libGDX, a plain stand-in: nothing is
// drawn here).
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class SkeletonRenderer {
    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
    }

    public void draw(PolygonSpriteBatch batch, Skeleton skeleton) {
    }
}
