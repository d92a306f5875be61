package unnamed

import com.badlogic.gdx.files.FileHandle

/**
 * A skeleton for the wardrobe and home page renderer: its atlas, the atlas image, the skeleton
 * data file and that file's format.
 */
class SkeletonConfig(
    val baseUrl: String,
    val atlasFile: FileHandle,
    val imageFile: FileHandle,
    val dataFile: FileHandle,
    val format: Format
) {
    enum class Format { JSON, BINARY }
}
