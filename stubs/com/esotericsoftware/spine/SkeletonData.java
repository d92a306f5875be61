// Stand-in for Spine's SkeletonData (the Spine runtime on libGDX, a plain stand-in: no skeleton
// file is read here, so there is no default skin).
package com.esotericsoftware.spine;

public class SkeletonData {
    Skin defaultSkin;

    public Skin getDefaultSkin() {
        return defaultSkin;
    }
}
