package unnamed;

import android.content.Context;

/**
 * Shows the push messages as notifications and counts those not yet opened.
 */
public class BadgeManager {

    private static final BadgeManager INSTANCE = new BadgeManager();

    private int count;
    private int nextId = 1000;

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return count;
    }

    public void showNotification(Context context, String title, String content) {
        showNotificationWithId(context, title, content, nextId++);
    }

    public synchronized void showNotificationWithId(Context context, String title, String content, int id) {
        count++;
        NotificationHelper.showNotification(context, title, content, null, id, false, null, 0);
    }

    public void onNotificationClicked() {
        clear();
    }

    public synchronized void clear() {
        count = 0;
    }
}
