/*
 * Resizes each listed image on an IO thread so its shorter side becomes 1080 pixels and writes it
 * to a tmpUpload folder. compress decodes bounds, then a subsampled bitmap, then scales,
 * re-encodes and copies EXIF orientation where needed. The resulting map from input path to output
 * path reaches the caller on the main thread through CompressCallback.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Downscales images to 1080px on the shorter side and writes them to a temporary upload directory.
 */
class JpegCompressor(
    private val context: Context,
    private val pathList: List<String>,
    private val targetDirectory: DirectoryUtils.CompressConfigType
) {
    private val tag = "JpegCompressor"

    companion object

    @SuppressLint("CheckResult")
    @Suppress("DEPRECATION")
    fun compress(onComplete: (Map<String, String>) -> Unit) {

        // Resolved on the calling thread, before the work moves to the IO scheduler.
        val directory = DirectoryUtils.getDirectory(targetDirectory)

        Observable.create<Map<String, String>> {

            val outputDirPath = "$directory/tmpUpload/"
            val outputDir = File(outputDirPath)
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            val result = mutableMapOf<String, String>()
            for (path in pathList) {
                val uri = Uri.parse(path)
                val fileObject = File(uri.path)
                val filePath = fileObject.path
                // Read from the source, because the re-encoded file carries no EXIF and the tag is
                // copied back afterwards.
                val orientation = ExifInterface(filePath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
                )

                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(fileObject.absolutePath, options)
                val beforeWidth = options.outWidth
                val beforeHeight = options.outHeight
                val powRatio = beforeWidth.toFloat() / beforeHeight.toFloat()

                var afterWidth: Int
                var afterHeight: Int
                var scaleRatio: Float

                // The target depends only on the aspect ratio, so a source shorter than 1080 is
                // scaled up.
                when {
                    // Landscape 4000x2000: powRatio 2.0 gives 2160x1080, and scaleRatio is
                    // 2000/1080, about 1.85.
                    beforeWidth > beforeHeight -> {
                        afterWidth = 1080
                        afterHeight = 1080
                        afterWidth = (afterWidth * powRatio).toInt()
                        scaleRatio = beforeHeight.toFloat() / afterHeight.toFloat()
                    }
                    // Portrait 2000x4000: powRatio 0.5 gives afterHeight 1080/0.5 = 2160, so the
                    // output is 1080x2160.
                    beforeWidth < beforeHeight -> {
                        afterWidth = 1080
                        afterHeight = 1080
                        afterHeight = (afterHeight / powRatio).toInt()
                        scaleRatio = beforeWidth.toFloat() / afterWidth.toFloat()
                    }
                    else -> {
                        afterWidth = 1080
                        afterHeight = 1080
                        scaleRatio = beforeWidth.toFloat() / afterWidth.toFloat()
                    }
                }

                options.inJustDecodeBounds = false
                // The full decode uses a sample size derived from scaleRatio, and
                // createScaledBitmap then sets the exact target size.
                options.inSampleSize = ExifUtil.calculateInSampleSize(scaleRatio)
                val afterBitmap = BitmapFactory.decodeFile(fileObject.absolutePath, options)
                val filterBitmap = Bitmap.createScaledBitmap(afterBitmap, afterWidth, afterHeight, true)
                val fileName = fileObject.name
                // The text after the last dot picks the format. jpg and jpeg give JPEG, while any
                // other extension, or a name without a dot, is written as PNG under its original
                // name.
                val ext = fileName.split(".").last().lowercase()
                val compressFormat = when (ext) {
                    "jpg" -> Bitmap.CompressFormat.JPEG
                    "jpeg" -> Bitmap.CompressFormat.JPEG
                    "png" -> Bitmap.CompressFormat.PNG
                    else -> Bitmap.CompressFormat.PNG
                }

                // Output keeps the input file name; a name already written in this run gets an
                // index prefix so it stays separate in tmpUpload.
                var outFile = File(outputDirPath, fileName)
                // The prefix is the number of entries so far, so a repeated name on the third
                // image becomes 2_name.
                if (result.containsValue(outFile.absolutePath)) {
                    outFile = File(outputDirPath, "${result.size}_$fileName")
                }
                val stream = FileOutputStream(outFile)
                filterBitmap.compress(compressFormat, 100, stream)
                stream.flush()
                stream.close()
                filterBitmap.recycle()
                afterBitmap.recycle()

                // Only an orientation other than normal or undefined needs to be kept for correct
                // display.
                val needCopyExif = orientation != ExifInterface.ORIENTATION_NORMAL &&
                    orientation != ExifInterface.ORIENTATION_UNDEFINED
                if (needCopyExif) {
                    ExifUtil.copyExif(fileObject.path, outFile.path)
                }

                result[path] = outFile.absolutePath

            }

            // The whole map is emitted once, after every image is written. An exception in the
            // loop goes to the error consumer, which only logs it, so onComplete is never called.
            it.onNext(result)

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CompressCallback<Any>(onComplete), Consumer<Throwable> { e ->
                Log.e(tag, "Compression failed", e)
            })

    }

    //region AsyncCallback
    private class CompressCallback<T>(val onComplete: (Map<String, String>) -> Unit): Consumer<Any> {

        /**
         * The emitted map arrives as Any and is cast back before it reaches the caller's callback.
         */
        @Suppress("UNCHECKED_CAST")
        override fun accept(result: Any) { onCompressed(result as Map<String, String>) }

        fun onCompressed(result: Map<String, String>) {
            onComplete.invoke(result)
        }



    }


    //endregion

}
