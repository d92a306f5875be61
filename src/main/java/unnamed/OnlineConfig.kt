package unnamed

import android.content.Context

/**
 * The online parameter table. It is set up at start with the application context; no caller of
 * the app reads a parameter from it.
 */
object OnlineConfig {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
