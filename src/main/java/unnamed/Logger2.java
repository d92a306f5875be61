package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's log. Debug output (log, debug, info, events, JSON) is written only while logging is
 * enabled, which a release build keeps off; errors are always written.
 */
public final class Logger2 {
    public static final String DEFAULT_TAG = "xiaodupi";

    private static final boolean LOG_ENABLED = false;

    private Logger2() {
    }

    public static boolean isLogEnabled() {
        return LOG_ENABLED;
    }

    public static void log(Object msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (LOG_ENABLED) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        log(tag, msg);
    }

    public static void debug(Object msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        log(tag, msg);
    }

    public static void logTag(String tag, Object msg) {
        log(tag, msg);
    }

    public static void info(Object msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object msg) {
        if (LOG_ENABLED) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void logError(Object msg) {
        error(DEFAULT_TAG, msg);
    }

    /** An analytics-style event line, under the tag "event". */
    public static void logEvent(Object event) {
        log("event", event);
    }

    public static void logEvent(String tag, Object event) {
        log(tag, event);
    }

    /** Writes the prefix followed by the JSON text, indented when it is an object or array. */
    public static void logJson(Object json, String prefix) {
        if (!LOG_ENABLED) {
            return;
        }
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException e) {
            // Not JSON: written as it is.
        }
        Log.d(DEFAULT_TAG, prefix + text);
    }
}
