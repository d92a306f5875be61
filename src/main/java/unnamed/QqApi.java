package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Plain stand-in for the QQ open SDK (a sign-in and share service that is not served here): it
 * keeps the session that the app hands it and finds QQ by its package; with no QQ SDK to talk
 * to, every share and sign-in call answers with an error.
 */
public class QqApi {
    public static final int ERROR_UNAVAILABLE = -6;

    public final String appId;
    public String openId;
    public String accessToken;
    public String expiresIn;

    public QqApi(String appId) {
        this.appId = appId;
    }

    public static QqApi create(String appId, Context context) {
        return new QqApi(appId);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, QqListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /**
     * The session that profile requests are made with.
     */
    public QqApi getClient() {
        return this;
    }

    public boolean isAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(LoginPlatform.QQ.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQq(Activity activity, Bundle params, QqListener listener) {
        listener.onError(new QqError(ERROR_UNAVAILABLE, "QQ is not available", params.toString()));
    }

    public void shareToQzone(Activity activity, Bundle params, QqListener listener) {
        listener.onError(new QqError(ERROR_UNAVAILABLE, "QQ is not available", params.toString()));
    }

    public void release() {
        openId = null;
        accessToken = null;
    }
}
