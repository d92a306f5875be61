package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Reads a skeleton data file (JSON or binary) against an atlas, at the given scale.
 */
public interface SkeletonReader {
    void setScale(float scale);

    SkeletonData readSkeletonData(FileHandle file);
}
