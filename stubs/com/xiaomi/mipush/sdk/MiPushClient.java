// Stand-in for the Xiaomi push SDK's MiPushClient (vendor push, not served here), written from
// XiaoMiMessageReceiver. registerPush gives this app a token (a random UUID kept in its
// preferences) and hands it to the app's PushMessageReceiver as a "register" command result, the
// way the vendor's service would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appID, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("regId", regId).apply();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
        context.sendBroadcast(intent);
    }

    /** The stand-in shows no notification of its own, so there is none of its own to clear. */
    public static void clearNotification(Context context, int notifyId) {
    }

    public static void clearNotification(Context context) {
    }
}
