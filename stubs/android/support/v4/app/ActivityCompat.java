// Stand-in: ARouter 1.5.2 (arouter-api) starts activities through the support library's ActivityCompat, which
// Maven Central does not serve; on Android, Jetifier rewrites that call to androidx. This hands it on to
// androidx.core.app.ActivityCompat, with only the two members that ARouter calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
