package unnamed

import android.content.Context
import java.io.File

/**
 * The app's working folders under its cache root, one for each kind of compressed upload.
 */
object DirectoryUtils {
    enum class CompressConfigType(val folder: String) {
        PUBLISH_COMPRESS("publish")
    }

    private var root: File? = null

    fun init(context: Context) {
        root = StoragePaths.getCacheRoot(context)
    }

    /** The folder's path for the given kind, made if absent. */
    fun getDirectory(type: CompressConfigType): String {
        val dir = File(root ?: StoragePaths.getCacheRoot(GlobalContext.context), "compress/" + type.folder)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
