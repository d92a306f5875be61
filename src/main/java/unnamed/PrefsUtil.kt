/*
 * Every call opens the same private file through prefs(). Writes go through put and reads through
 * get, and remove edits the file directly. The many named forms below only forward to these.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value settings over one SharedPreferences file. A value is stored with its own
 * type (Boolean, Int, Long, Float, String; anything else as its JSON) and read back as the type
 * of the default: a number stored as Long reads as an Int where the default is an Int. The forms
 * without a context use the application context.
 */
object PrefsUtil {
    private const val PREFS_NAME = "xiaodupi_preferences"

    /**
     * A null context falls back to AppContextHolder.context, and MODE_PRIVATE keeps the file to
     * this app.
     */
    private fun prefs(context: Context?): SharedPreferences =
        (context ?: AppContextHolder.context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(context: Context?, key: String, value: Any?) {
        val editor = prefs(context).edit()
        when (value) {
            // A null value deletes the key instead of storing anything, so a later get returns its
            // default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        // apply writes to disk in the background, but the in-memory map changes at once, so a get
        // right after already sees the value.
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(context: Context?, key: String, defaultValue: T): T {
        // Reads the raw map of all entries, so the stored type is known before any conversion. A
        // missing key returns the default.
        val value = prefs(context).all[key] ?: return defaultValue
        // Stored numbers are converted to the default's type. A Long 5 read with default 0 gives
        // Int 5, and a Float 1.5 read with a String default gives "1.5".
        if (value is Number) {
            when (defaultValue) {
                is Int -> return value.toInt() as T
                is Long -> return value.toLong() as T
                is Float -> return value.toFloat() as T
                is Double -> return value.toDouble() as T
                is String -> return value.toString() as T
            }
        }
        // A non-number read with a String default comes back as its toString, so a stored true
        // reads as "true".
        if (defaultValue is String && value !is String) {
            return value.toString() as T
        }
        // With a null default no type is known, and the value is returned as it is.
        if (defaultValue != null) {
            val type = (defaultValue as Any).javaClass
            // On a type mismatch, a stored non-string yields the default, so a Boolean read with
            // an Int default gives the default. A stored string is parsed as JSON of the default's
            // class, which is how put's Gson branch is read back.
            if (!type.isInstance(value)) {
                if (value !is String) return defaultValue
                return try {
                    (Gson().fromJson(value, type) ?: defaultValue) as T
                } catch (e: Exception) {
                    defaultValue
                }
            }
        }
        return try {
            value as T
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    @JvmStatic
    fun put(key: String, value: Any?) = put(null, key, value)

    @JvmStatic
    operator fun <T> get(key: String, defaultValue: T): T = get(null, key, defaultValue)

    @JvmStatic
    fun remove(context: Context?, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    @JvmStatic
    fun remove(key: String) = remove(null, key)

    /**
     * putValue, saveValue, putString, putAppValue and putGlobal are aliases of put, as the
     * get-named forms are of get. All share one file, so a key written through one reads through
     * any other.
     */
    @JvmStatic
    fun putValue(context: Context?, key: String, value: Any?) = put(context, key, value)

    @JvmStatic
    fun <T> getValue(context: Context?, key: String, defaultValue: T): T = get(context, key, defaultValue)

    @JvmStatic
    fun saveValue(context: Context?, key: String, value: Any?) = put(context, key, value)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) = put(context, key, value)

    @JvmStatic
    fun getString(context: Context?, key: String, defaultValue: String?): String? = get(context, key, defaultValue)

    @JvmStatic
    fun getLong(context: Context?, key: String, defaultValue: Long): Long = get(context, key, defaultValue)

    @JvmStatic
    fun putAppValue(key: String, value: Any?) = put(null, key, value)

    @JvmStatic
    fun <T> getAppValue(key: String, defaultValue: T): T = get(null, key, defaultValue)

    @JvmStatic
    fun putGlobal(key: String, value: Any?) = put(null, key, value)

    @JvmStatic
    fun <T> getGlobal(key: String, defaultValue: T): T = get(null, key, defaultValue)
}
