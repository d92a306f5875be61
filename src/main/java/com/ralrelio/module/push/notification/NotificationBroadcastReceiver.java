/*
 * Handles the broadcasts sent when a pushed notification is tapped or dismissed. It first cancels
 * the notification whose id came in the "type" extra. For either action it then sets the push
 * state to 1 and clears the badge. A tap also opens the tab screen through ARouter.
 */
package com.ralrelio.module.push.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.BadgeManager;
import unnamed.Logger2;
import unnamed.PushStateManager;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // -1 is the fallback when the extra is absent, so nothing is cancelled in that case.
        int notificationId = intent.getIntExtra("type", -1);
        if (notificationId != -1) {
            ((NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        }
        if (action != null && action.equals("notification_clicked")) {
            Logger2.log("NotificationBroadcastReceiver NOTIFICATION_CLICKED ");
            PushStateManager.getInstance().updateState(context, 1);
            BadgeManager.getInstance().clear();
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
            ARouter.getInstance()
                    .build("/chs/TabActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();

        }

        if (action != null && action.equals("notification_cancelled")) {
            Logger2.log("NotificationBroadcastReceiver NOTIFICATION_CANCELLED ");
            PushStateManager.getInstance().updateState(context, 1);
            BadgeManager.getInstance().clear();
        }
    }
}
