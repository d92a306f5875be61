package unnamed;

import android.content.Context;

/**
 * On logout, removes what SessionManager.saveLogin kept of the login besides the auth key.
 */
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clear(Context context) {
        PrefsUtil.remove(context, "LoginInitData");
        PrefsUtil.remove(context, "old_account_info");
    }
}
