@file:JvmName("LogPrinter")

package unnamed

import android.util.Log
import kotlin.math.min

/**
 * Only WARN stays WARN. Every other level, ERROR included, is logged at DEBUG.
 */
fun log(logLevel: Int, message: String, throwable: Throwable?) {
    // Convert logLevel to Android LogLevel

    val androidLogLevel = if (logLevel == Log.WARN) {
        Log.WARN
    } else {
        Log.DEBUG
    }

    // Added stack trace to message
    var text = message
    if (throwable != null) {
        text += "\n" + Log.getStackTraceString(throwable)
    }

    // Output the message, chunked by line and with a maximum line length.
    val length = text.length
    var i = 0
    // Splits on newlines and then into 4000-char chunks. A 9000-char line prints as 4000, 4000 and
    // 1000.
    while (i < length) {
        // Break by newline.
        var newline = text.indexOf('\n', i)
        newline = if (newline != -1) newline else length
        do {
            val end = min(newline, i + 4000)
            val line = text.substring(i, end)
            Log.println(androidLogLevel, "OkHttp", line)
            i = end
        } while (i < newline)
        // Steps past the newline itself, so no empty line is printed for it.
        i++
    }
}
