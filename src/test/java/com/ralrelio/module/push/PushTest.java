/*
 * Checks push registration and notifications without logging in. One server is started per class
 * and shared by every test. The tests drive the app through broadcasts scoped to its package,
 * alarm PendingIntents and direct receiver calls. They then read the prefs, the server's kept
 * entries, the NotificationManager shadow and BadgeManager. The main looper is idled after each
 * push, because queued main-thread work runs only then.
 */
package com.ralrelio.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ralrelio.module.push.notification.NotificationBroadcastReceiver;
import com.ralrelio.xiaodupi.TestServer;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.start.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

import server.StandInServer;

import unnamed.BadgeManager;
import unnamed.NotificationHelper;
import unnamed.PrefsUtil;

/** Vendor push and the level-reminder alarm. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theStartRegistersForPushAndAVendorTokenIsKept() throws InterruptedException {
        // The app's start registered with the maker's push service (Xiaomi's here), which gave this app a token that
        // the app keeps and sends to the server.
        String regId = app().getSharedPreferences("mipush_standin", Context.MODE_PRIVATE).getString("regId", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xiaomi", PrefsUtil.get(app(), "PushVendor", ""));
        assertEquals(regId, PrefsUtil.get(app(), "PushToken", ""));
        // The server keeps what it is sent in store.kept. The token reaches it asynchronously, so
        // the test waits for a map whose "token" is the Xiaomi regId.
        TestServer.await(() -> server.store.kept.values().stream().anyMatch(v -> v instanceof Map && regId.equals(((Map<?, ?>) v).get("token"))));
        assertTrue(server.store.kept.values().stream().anyMatch(v -> v instanceof Map && regId.equals(((Map<?, ?>) v).get("token"))));

        // A later Huawei token broadcast replaces both the vendor and the token in the prefs, so
        // the vendor that reported last is the one kept.
        app().sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(app().getPackageName())
                .putExtra("device_token", "hw-token-1").putExtra("belongId", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("huawei", PrefsUtil.get(app(), "PushVendor", ""));
        assertEquals("hw-token-1", PrefsUtil.get(app(), "PushToken", ""));
    }

    @Test
    public void aPushMessageShowsANotificationThatItsTapClears() throws Exception {
        // The JSON goes in the msg_data extra as UTF-8 bytes, and its "content" field becomes the
        // notification's text.
        byte[] payload = "{\"title\":\"小芝士\",\"content\":\"你有新的消息\"}".getBytes(StandardCharsets.UTF_8);
        app().sendBroadcast(new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app().getPackageName()).putExtra("msg_data", payload));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications()).size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("你有新的消息", shadowOf(shown).getContentText());

        // Tapping it (the notification's tap broadcast) cancels it and clears the badge.
        new NotificationBroadcastReceiver().onReceive(app(), shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(0, BadgeManager.getInstance().getCount());

        // A tap that names no notification cancels none.
        NotificationHelper.showNotification(app(), "a", "b", null, 7, false, null, 0);
        // This Intent carries no extras, so the notification shown with id 7 stays.
        new NotificationBroadcastReceiver().onReceive(app(), new Intent("notification_cancelled"));
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void theLevelReminderShowsOnlyWhileTheAppIsInTheBackground() throws Exception {
        // The alarm is due a minute ahead, but the test never waits for it and fires its operation
        // directly.
        NotificationHelper.schedule(app(), "小芝士", "发工资的时间到咯~快来领取吧~", new Date(System.currentTimeMillis() + 60000),
                3, false, "10001", null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        // With SplashActivity resumed the app is in the foreground, so the first firing must add
        // no notification. awaitNotifications(1) then merely gives the receiver's thread time.
        ActivityController<SplashActivity> open = Robolectric.buildActivity(SplashActivity.class).setup();
        alarm.operation.send();
        awaitNotifications(1);
        assertEquals(0, shadowOf(notifications()).size());

        // Pausing and stopping the only screen puts the app in the background, so the second
        // firing shows the reminder.
        open.pause().stop();
        alarm.operation.send();
        awaitNotifications(1);
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals("发工资的时间到咯~快来领取吧~",
                shadowOf(shadowOf(notifications()).getAllNotifications().get(0)).getContentText());
    }

    /** The alarm's receiver shows its notification from a thread of its own. */
    private static void awaitNotifications(int count) throws InterruptedException {
        // Polls at most 40 times 25 ms, about a second, and stops early once the count is reached.
        // It fails nothing itself and leaves the check to the asserts that follow.
        for (int i = 0; i < 40 && shadowOf(notifications()).size() < count; i++) {
            Thread.sleep(25);
            // Idling each round runs whatever the receiver's thread posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
