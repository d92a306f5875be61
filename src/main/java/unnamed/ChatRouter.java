package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the pages of another user: the user's home page ("/chs/UserActivity", extra "UserId")
 * and the single chat with the user ("/chs/IMChat", conversation type 0). The callers name these
 * two jobs in many ways; each name below is one of them.
 */
public final class ChatRouter {
    /**
     * IMChatActivity's conversation type of a chat with one user.
     */
    public static final int SINGLE_CHAT = 0;

    private ChatRouter() {
    }

    public static void openUserPage(Context context, String uid) {
        openUserPage(context, uid, false);
    }

    /**
     * fromChat tells the user page that it was opened from a chat with that user.
     */
    public static void openUserPage(Context context, String uid, boolean fromChat) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ARouter.getInstance().build("/chs/UserActivity")
                .withString("UserId", uid)
                .withBoolean("IsFromChat", fromChat)
                .navigation(context);
    }

    public static void openUserProfile(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openUserHome(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openUserHomepage(Context context, String uid, boolean fromChat) {
        openUserPage(context, uid, fromChat);
    }

    public static void openUser(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openUserInfo(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openProfile(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void showUserDetail(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void showUserInfo(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void start(Context context, String uid) {
        openUserPage(context, uid);
    }

    /**
     * The user behind an item's source, e.g. the friend who helped with a bargain.
     */
    public static void openSource(Context context, String uid) {
        openUserPage(context, uid);
    }

    public static void openChat(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ARouter.getInstance().build("/chs/IMChat")
                .withInt("conversation_type", SINGLE_CHAT)
                .withString("target_id", uid)
                .navigation(context);
    }

    public static void startChat(Context context, String uid) {
        openChat(context, uid);
    }

    public static void openUserChat(Context context, String uid) {
        openChat(context, uid);
    }

    /**
     * A web address opens in the app's web page; anything else is a uid whose chat opens.
     */
    public static void open(Context context, String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (target.startsWith("http://") || target.startsWith("https://")) {
            ARouter.getInstance().build("/chs/WebActivity").withString("webUrl", target).navigation(context);
        } else {
            openChat(context, target);
        }
    }
}
