package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens links: web pages in the app's WebActivity, the app's own links (TinyCheese://,
 * XiaoDuPi://, XdpRN://) in UrlActivity; and opens chats, user pages, QQ and WeChat.
 */
public final class BrowserUtils {

    private BrowserUtils() {
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ARouter.getInstance().build("/chs/WebActivity").withString("webUrl", url).navigation(context);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        start(context, intent);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUri(Context context, String uri) {
        openUrl(context, uri);
    }

    /**
     * The chat of a conversation type (0 with one user, 1 a group) with the target's id.
     */
    public static void openChat(Context context, int conversationType, String targetId) {
        ARouter.getInstance().build("/chs/IMChat")
                .withInt("conversation_type", conversationType)
                .withString("target_id", targetId)
                .navigation(context);
    }

    /**
     * The chat with the user whose page it is, of a conversation type as openChat takes it (the friend button's 聊天).
     */
    public static void openUserPage(Context context, int conversationType, String uid) {
        openChat(context, conversationType, uid);
    }

    public static void openQQ() {
        openApp(LoginPlatform.QQ.packageName);
    }

    public static void openWechat() {
        openApp(LoginPlatform.WECHAT.packageName);
    }

    private static void openApp(String packageName) {
        Context context = AppContextHolder.context;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastHelper.INSTANCE.show(context, "没有找到该应用");
            return;
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Logger2.e("BrowserUtils", e);
        }
    }
}
