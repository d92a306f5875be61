package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Whether an app store on the device can open this app's store page.
 */
public final class AppMarketUtil {

    private AppMarketUtil() {
    }

    public static boolean isAppMarketAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
