package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

/**
 * Shows the app's short toasts. Empty text shows nothing; a call from another thread shows its
 * toast on the main thread. The forms without a context use the application context.
 */
object ToastHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val appContext = (context ?: AppContextHolder.context)?.applicationContext ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(text: CharSequence?) = show(null, text)

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(null, text)

    @JvmStatic
    fun showWithContext(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showGlobal(text: CharSequence?) = show(null, text)
}
