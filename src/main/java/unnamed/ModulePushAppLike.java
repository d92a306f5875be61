package unnamed;

import android.app.Application;
import android.os.Build;

import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The push module's start-up part: when the application starts it registers with the maker's push service
 * (Meizu, vivo, or Xiaomi's, which runs on any other phone); the service hands the device token to the
 * module's receiver (messageReceiver), which gives it to PushRegistrar.
 */
public class ModulePushAppLike implements AppLike {
    public static final String XIAOMI_APP_ID = "XIAOMI_APP_ID_PLACEHOLDER";
    public static final String XIAOMI_APP_KEY = "XIAOMI_APP_KEY_PLACEHOLDER";
    public static final String MEIZU_APP_ID = "MEIZU_APP_ID_PLACEHOLDER";
    public static final String MEIZU_APP_KEY = "MEIZU_APP_KEY_PLACEHOLDER";

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onCreate(Application application) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("meizu")) {
            PushManager.register(application, MEIZU_APP_ID, MEIZU_APP_KEY);
        } else if (maker.contains("vivo")) {
            PushClient.getInstance(application).initialize();
            PushClient.getInstance(application).turnOnPush(state -> Logger2.log("vivo push state " + state));
        } else {
            MiPushClient.registerPush(application, XIAOMI_APP_ID, XIAOMI_APP_KEY);
        }
    }

    @Override
    public void onTerminate() {
    }
}
