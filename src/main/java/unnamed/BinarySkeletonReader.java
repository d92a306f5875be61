package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Reads a binary skeleton file. The Spine runtime is a stand-in here (see stubs/), so the data read is empty.
 */
public class BinarySkeletonReader implements SkeletonReader {
    private final TextureAtlas atlas;
    private float scale = 1.0F;

    public BinarySkeletonReader(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public SkeletonData readSkeletonData(FileHandle file) {
        return new SkeletonData();
    }
}
