// Stand-in for the Meizu push SDK's MzPushMessageReceiver (vendor push, not served here), written
// from MeiZuPushMsgReceiver. The app declares its subclass in the manifest for the actions below.
// ACTION_REGISTER (extra "pushId") -> onRegisterStatus. ACTION_MESSAGE (extras "title",
// "content") shows the notification as the vendor's SDK does, after onUpdateNotificationBuilder
// lets the app set its icon, then calls onNotificationArrived.
package com.meizu.cloud.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    private static final String CHANNEL = "mzpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only register feedback and messages are dispatched, so onUnRegisterStatus, onPushStatus,
        // onSubTagsStatus and onSubAliasStatus are never called by this stub, while the SDK calls
        // each with the result of its request.
        if (ACTION_REGISTER.equals(intent.getAction())) {
            onRegisterStatus(context, new RegisterStatus(intent.getStringExtra("pushId")));
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            MzPushMessage message = new MzPushMessage();
            message.setTitle(intent.getStringExtra("title"));
            message.setContent(intent.getStringExtra("content"));
            PushNotificationBuilder builder = new PushNotificationBuilder();
            onUpdateNotificationBuilder(builder);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder notification;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
                notification = new Notification.Builder(context, CHANNEL);
            } else {
                notification = new Notification.Builder(context);
            }
            notification.setSmallIcon(builder.getStatusBarIcon() != 0 ? builder.getStatusBarIcon() : context.getApplicationInfo().icon)
                    .setContentTitle(message.getTitle()).setContentText(message.getContent()).setAutoCancel(true);
            manager.notify((int) System.currentTimeMillis(), notification.build());
            onNotificationArrived(context, message);
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }
}
