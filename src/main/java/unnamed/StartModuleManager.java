package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the start modules of the init data ("startModule") as "StartModuleConfig"; an absent
 * object leaves the kept one.
 */
public final class StartModuleManager {
    private static final StartModuleManager INSTANCE = new StartModuleManager();

    private StartModuleManager() {
    }

    public static StartModuleManager getInstance() {
        return INSTANCE;
    }

    public void update(JSONObject startModule, Context context) {
        if (startModule != null) {
            PrefsUtil.put(context, "StartModuleConfig", startModule.toString());
        }
    }
}
