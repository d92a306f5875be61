/*
 * Reports the device's connection as one of four NetworkStatus values. init keeps an application
 * context and registers, once only, a receiver for the connectivity broadcast, which recomputes
 * the status and hands it to each added listener. getStatus and isReachable answer on demand and
 * fall back to AppContextHolder.context before init.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the device's connection (the app's network reachability manager): after init, each
 * connectivity change is reported to the listeners as a NetworkStatus.
 */
public class NetworkMonitor {

    public enum NetworkStatus {
        NetworkReachabilityStatusUnknown,
        NetworkReachabilityStatusNotReachable,
        NetworkReachabilityStatusWifi,
        NetworkReachabilityStatusMobile
    }

    public interface NetworkStatusListener {
        void onStatusChanged(NetworkStatus status);
    }

    private static NetworkMonitor instance;

    /**
     * Copy-on-write, so a listener added while a broadcast is being delivered does not disturb the
     * loop in onReceive.
     */
    private final List<NetworkStatusListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private BroadcastReceiver receiver;

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void init(Context context) {
        // Each call replaces the stored context, but the receiver stays registered on the context
        // from the first call.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The status is read fresh from ConnectivityManager, not from the intent's extras.
                NetworkStatus status = getStatus();
                for (NetworkStatusListener listener : listeners) {
                    listener.onStatusChanged(status);
                }
            }
        };
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(NetworkStatusListener listener) {
        listeners.add(listener);
    }

    public NetworkStatus getStatus() {
        return statusOf(context != null ? context : AppContextHolder.context);
    }

    /** Unknown without a context; else not reachable, wifi or mobile by the active network. */
    public static NetworkStatus statusOf(Context context) {
        if (context == null) {
            return NetworkStatus.NetworkReachabilityStatusUnknown;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager, no active network, or an active network that is not connected
        // all count as not reachable.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NetworkReachabilityStatusNotReachable;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI
                ? NetworkStatus.NetworkReachabilityStatusWifi : NetworkStatus.NetworkReachabilityStatusMobile;
    }

    /**
     * True exactly when statusOf gives wifi or mobile for the same context.
     */
    public boolean isReachable() {
        return NetworkUtil.isNetworkConnected(context != null ? context : AppContextHolder.context);
    }

    public boolean isNetworkAvailable() {
        return isReachable();
    }
}
