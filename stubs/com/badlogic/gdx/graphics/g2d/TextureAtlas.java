// Stand-in for libGDX's TextureAtlas (engine, a plain stand-in: no texture is loaded here, so an
// atlas has no regions).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class TextureAtlas {
    private final Array<AtlasRegion> regions = new Array<>();

    public TextureAtlas(FileHandle packFile) {
    }

    public Array<AtlasRegion> getRegions() {
        return regions;
    }

    public void dispose() {
    }

    public static class AtlasRegion {
        public String name;
        public int originalWidth;
        public int originalHeight;
    }
}
