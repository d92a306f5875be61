package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import java.util.Date;

import androidx.core.app.NotificationCompat;

import com.ralrelio.module.push.notification.NotificationBroadcastReceiver;
import com.ralrelio.xiaodupi.utils.notification.AlarmReceiver;

/**
 * The app's notifications, on the "default" channel. Tapping one broadcasts "notification_clicked"
 * (dismissing it "notification_cancelled") with its id as "type" to NotificationBroadcastReceiver.
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "default";

    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
            createChannel(context);
        }
    }

    static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "小芝士", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * @param intent  what a tap opens; null sends the tap to NotificationBroadcastReceiver
     * @param id      the notification id
     * @param ongoing whether the user can't swipe it away
     * @param extra   passed on as the "UserId" extra of the tap
     * @param soundId a raw sound resource, or 0 for the default sound
     */
    public static void showNotification(Context context, String title, String content, Intent intent, int id,
                                        boolean ongoing, String extra, int soundId) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent click = intent != null ? intent : broadcast(context, "notification_clicked", id).putExtra("UserId", extra);
        PendingIntent contentIntent = intent != null ? PendingIntent.getActivity(context, id, click, flags)
                : PendingIntent.getBroadcast(context, id, click, flags);
        Builder builder = new Builder(context, CHANNEL_ID);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setOngoing(ongoing)
                .setContentIntent(contentIntent)
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, broadcast(context, "notification_cancelled", id), flags));
        if (soundId != 0) {
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
            builder.setSound(sound);
            builder.setChannelId(soundChannel(context, soundId, sound));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    /**
     * Has AlarmReceiver show the notification at the given time (action "RemindAlarm"); id tells alarms apart,
     * extra is passed on as the "UserId" extra of the tap.
     */
    public static void schedule(Context context, String title, String content, Date date, int id,
                                boolean ongoing, String extra, NotificationType type) {
        Intent alarm = new Intent(context, AlarmReceiver.class).setAction("RemindAlarm")
                .putExtra("LevelRemindTitle", title).putExtra("LevelRemindContent", content).putExtra("UserId", extra);
        PendingIntent pending = PendingIntent.getBroadcast(context, id, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, date.getTime(), pending);
    }

    private static String soundChannel(Context context, int soundId, Uri sound) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return CHANNEL_ID;
        }
        String channelId = CHANNEL_ID + "_" + context.getResources().getResourceEntryName(soundId);
        NotificationChannel channel = new NotificationChannel(channelId, "小芝士", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        return channelId;
    }

    private static Intent broadcast(Context context, String action, int id) {
        return new Intent(context, NotificationBroadcastReceiver.class).setAction(action).putExtra("type", id);
    }
}
