/*
 * Builds an Android Handler for a given Looper that is asynchronous when the platform allows it.
 * It also wraps one such handler, bound to the main looper, in a coroutine dispatcher created once
 * when this file's top-level state initializes.
 */
@file:JvmName("MainHandlerFactory")

package unnamed

import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

import android.os.Build
import android.os.Handler
import android.os.Looper

// Main-thread dispatcher; null when the async main handler cannot be created.
private val mainDispatcher: HandlerDispatcher? = runCatching {
    // runCatching turns any exception thrown while building the handler into null, including
    // reflection errors other than NoSuchMethodException.
    HandlerContext(createMainHandler(Looper.getMainLooper(), true))
}.getOrNull()

fun createMainHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the static createAsync factory is looked up by reflection and
                // invoked with a null receiver.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            try {
                // For API 16 through 27, this invokes the constructor taking Looper, a nullable
                // Callback and a primitive boolean with true. Only a missing constructor is caught
                // here.
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
            }
        }
    }
    // Reached when async is false, below API 16, or after the constructor lookup fails.
    return Handler(looper)
}
