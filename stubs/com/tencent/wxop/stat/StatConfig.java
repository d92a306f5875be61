// Stand-in for the Tencent MTA stats SDK's StatConfig (com.tencent.wxop.stat, not served here),
// written from BaseEventRequest: the app key and install channel come from the manifest's
// meta-data TA_APPKEY and InstallChannel; no custom user id or device mid is ever set here.
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class StatConfig {
    private static String metaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null || data.get(key) == null ? null : String.valueOf(data.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppKey(Context context) {
        return metaData(context, "TA_APPKEY");
    }

    public static String getInstallChannel(Context context) {
        return metaData(context, "InstallChannel");
    }

    public static String getCustomUserId(Context context) {
        return null;
    }

    public static String getLocalMidOnly(Context context) {
        return null;
    }
}
