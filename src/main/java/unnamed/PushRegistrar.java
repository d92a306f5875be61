package unnamed;

import android.content.Context;

/**
 * Keeps the device token that a vendor push service handed in, with the vendor's name, for the
 * app to send with its requests.
 */
public class PushRegistrar {

    private static final PushRegistrar INSTANCE = new PushRegistrar();

    public static PushRegistrar getInstance() {
        return INSTANCE;
    }

    public void uploadDeviceToken(Context context, String vendor, String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        Logger2.log("push token " + vendor + ": " + token);
        PrefsUtil.put(context, "PushVendor", vendor);
        PrefsUtil.put(context, "PushToken", token);
    }
}
