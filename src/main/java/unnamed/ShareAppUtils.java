/*
 * Looks up a ShareApp's package through PackageManager: a null context or an unknown package gives
 * false, a found package true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an outside app is installed on this device.
 */
public class ShareAppUtils {

    public static boolean isShareAppInstalled(Context context, ShareApp app) {
        if (context == null) {
            return false;
        }
        try {
            // Flag 0 asks for no extra details; only whether the package exists matters.
            context.getPackageManager().getPackageInfo(app.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
