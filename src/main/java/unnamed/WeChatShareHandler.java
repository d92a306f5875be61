package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat registration (WeChat SDK): its app id, and whether WeChat is there to pay or
 * share with.
 */
public class WeChatShareHandler {

    private final Context context;

    public WeChatShareHandler(Context context) {
        this.context = context;
    }

    public static String getAppId() {
        return "WECHAT_APP_ID_PLACEHOLDER";
    }

    public boolean isAvailable() {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), getAppId(), false).isWXAppInstalled();
    }
}
