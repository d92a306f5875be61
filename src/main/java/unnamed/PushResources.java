package unnamed;

/**
 * The status bar icon of the vendor push notifications.
 */
public class PushResources {
    public static final int icon = android.R.drawable.stat_notify_chat;
}
