package unnamed;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the device token that a vendor push service handed in, with the vendor's name, and sends
 * both to the server, which keeps them for the device's user.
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
        HttpClient.create(ApiService.class).uploadDeviceToken(ApiService.params("vendor", vendor, "device_token", token))
                .subscribeOn(Schedulers.io())
                .subscribe(sent -> Logger2.log("push token sent"), e -> Logger2.log("push token not sent: " + e));
    }
}
