// Stand-in for Spine's Skeleton (the Spine runtime on libGDX, a plain stand-in: the engine does
// not run here): a posed instance of SkeletonData, with its skin and position.
package com.esotericsoftware.spine;

public class Skeleton {
    private final SkeletonData data;
    private Skin skin;
    private float x, y;

    public Skeleton(SkeletonData data) {
        this.data = data;
    }

    public Skin getSkin() {
        return skin;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void updateWorldTransform() {
    }
}
