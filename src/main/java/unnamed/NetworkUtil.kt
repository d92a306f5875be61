package unnamed

import android.content.Context
import com.ralrelio.component.base.model.event.NetworkStateChageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Connection checks, and the network's ready flag: the flag follows the connection at init (when
 * the HTTP cache starts) and at each change, and each time a NetworkStateChageEvent tells the
 * screens.
 */
object NetworkUtil {
    var isNetworkReady = false
        private set

    fun init(context: Context) = handleConnectionChange(context)

    fun handleConnectionChange(context: Context) {
        isNetworkReady = isNetworkConnected(context)
        EventBus.getDefault().post(NetworkStateChageEvent(isNetworkReady))
    }

    @JvmStatic
    @JvmOverloads
    fun isNetworkConnected(context: Context? = AppContextHolder.context): Boolean {
        val status = NetworkMonitor.statusOf(context)
        return status == NetworkMonitor.NetworkStatus.NetworkReachabilityStatusWifi ||
            status == NetworkMonitor.NetworkStatus.NetworkReachabilityStatusMobile
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?) = isNetworkConnected(context)

    @JvmStatic
    fun isConnected(context: Context?) = isNetworkConnected(context)
}
