package unnamed;

import android.content.Context;

/**
 * Remembers how the app was last reached through push: 1 after a notification was opened or
 * dismissed.
 */
public class PushStateManager {

    private static final PushStateManager INSTANCE = new PushStateManager();

    public static PushStateManager getInstance() {
        return INSTANCE;
    }

    public void updateState(Context context, int state) {
        PrefsUtil.put(context, "PushState", state);
    }

    public int getState(Context context) {
        return PrefsUtil.get(context, "PushState", 0);
    }
}
