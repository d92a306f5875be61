package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last response of each model request path, kept in SharedPreferences so that
 * RequestManager.requestModel can show it again when a later request of that path fails.
 */
public class ResponseCache {
    private static ResponseCache instance;

    public static synchronized ResponseCache getInstance() {
        if (instance == null) {
            instance = new ResponseCache();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences("ResponseCache", Context.MODE_PRIVATE);
    }

    /** A null response (a failed request) leaves the saved one in place. */
    public void save(String path, Object response) {
        if (path != null && response != null) {
            prefs().edit().putString(path, response.toString()).apply();
        }
    }

    public String load(String path) {
        return path == null ? null : prefs().getString(path, null);
    }
}
