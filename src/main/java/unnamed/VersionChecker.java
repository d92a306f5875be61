package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Records the newest app version of the init data ("now_version" of app_version) as
 * "PreferenceLatestVersion", which UpdateVersionActivity compares with the installed one.
 */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static void check(Context context, JSONObject versionInfo) {
        if (versionInfo == null) {
            return;
        }
        PrefsUtil.put(context, "PreferenceLatestVersion", versionInfo.optString("now_version"));
    }
}
