/*
 * Reads the channel name from the app's own manifest meta-data, with a fixed fallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's distribution channel, from the manifest's "UMENG_CHANNEL" meta-data; "official" when
 * none is set.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf turns a non-string meta-data value, such as a number, into its
                // text.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "official";
    }

    public static String getChannelType(Context context) {
        // Returns the same value as getChannel; no separate channel type is read.
        return getChannel(context);
    }
}
