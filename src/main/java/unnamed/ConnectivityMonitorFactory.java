/*
 * Chooses a Glide connectivity monitor based on whether the app holds the ACCESS_NETWORK_STATE
 * permission. If it does, it returns a DefaultConnectivityMonitor that passes connectivity changes
 * to the listener. If it does not, it returns a NullConnectivityMonitor, so the listener never
 * hears of any change.
 */
package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.DefaultConnectivityMonitor;
import com.bumptech.glide.manager.NullConnectivityMonitor;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class ConnectivityMonitorFactory implements com.bumptech.glide.manager.ConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        // A value of 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as the
        // permission being missing.
        boolean isPermitted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        // Level 3 is Log.DEBUG. The message is logged only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("ConnectivityMonitor", 3)) {
            Log.d("ConnectivityMonitor", isPermitted ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor" : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }
        if (isPermitted) {
            return new DefaultConnectivityMonitor(context, listener);
        }
        return new NullConnectivityMonitor();
    }
}
