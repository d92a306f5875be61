package unnamed

import java.io.File

/**
 * One cloth archive that ClothDownloader fetches and unzips, with the callers waiting for it.
 * state: 0 downloading, 1 unzipped, 2 failed, 3 retrying; step counts the retries.
 */
class ClothTask {
    var url: String = ""
    var suitId: String = ""
    var rootDir: String = ""
    var fileName: String = ""
    var dirPath: String = ""
    var file: File? = null
    var state = 0
    var step = 0
    var error: Exception? = null
    val successListeners = mutableListOf<(String?) -> Unit>()
    val errorListeners = mutableListOf<(Exception?) -> Unit>()

    val name: String
        get() = fileName

    /** The downloaded archive. */
    val zipPath: String
        get() = file?.path ?: File(dirPath, fileName).path

    /** The folder that the archive is unzipped into. */
    val filePath: String
        get() = dirPath

    /** Starts another attempt. */
    fun refresh() {
        step++
        error = null
    }

    fun finishWithSuccess() {
        val listeners = successListeners.toList()
        successListeners.clear()
        errorListeners.clear()
        listeners.forEach { it(filePath) }
    }

    fun finishWithError() {
        val listeners = errorListeners.toList()
        successListeners.clear()
        errorListeners.clear()
        listeners.forEach { it(error) }
    }
}
