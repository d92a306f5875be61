/*
 * Alarm broadcast receiver that, on a new thread, shows a reminder notification only when the app
 * is not in the foreground and the intent action is RemindAlarm; the title, content, user id and
 * sound id all come from intent extras.
 */
package com.ralrelio.xiaodupi.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityStack;
import unnamed.NotificationHelper;
import unnamed.Logger2;

/**
 * 闹钟
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger2.info("alarm fire");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Leaving early means no notification appears while the user is in the app.
                if (ActivityStack.isAppInForeground(context)) {
                    return;
                }
                String action = intent.getAction();
                // The intent must carry extras, since getExtras() is dereferenced here before the
                // action is checked.
                String button = intent.getExtras().getString("UserId");
                int levelRemindSoundId = intent.getExtras().getInt("LevelRemindSoundId");
                if (action.equals("RemindAlarm")) {
                    String title = intent.getStringExtra("LevelRemindTitle");
                    String content = intent.getStringExtra("LevelRemindContent");
                    NotificationHelper.showNotification(context, title, content, null, 0, false, button, levelRemindSoundId);
                }
            }
        }).start();
    }

}
