// Stand-in for the Tencent MTA stats SDK's helpers (com.tencent.wxop.stat, not served here),
// written from BaseEventRequest: string and mid checks, the app's version, the network type, and
// the JSON put that skips empty values. Nothing is recorded or sent; no server time or first
// activation is known here.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class StatCommonHelper {
    public static boolean isStringValid(String value) {
        return value != null && value.trim().length() != 0;
    }

    public static boolean isMidValid(String mid) {
        return isStringValid(mid) && !"0".equals(mid);
    }

    public static String getCurAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** ConnectivityManager's type of the active network, -1 with none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** 1 on the first activation of the app; none is recorded here. */
    public static int getActivateFlag(Context context) {
        return 0;
    }

    /** Seconds between the stats server's clock and this device's; none is known here. */
    public static long getTimeDiff(Context context, boolean update) {
        return 0;
    }

    public static void jsonPut(JSONObject json, String key, String value) {
        if (isStringValid(value)) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // Only a null key throws.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
