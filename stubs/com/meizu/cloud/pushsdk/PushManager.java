// Stand-in for the Meizu push SDK's PushManager (vendor push, not served here): register gives this
// app a push id (a random UUID kept in its preferences) and hands it to the app's
// MzPushMessageReceiver as a RegisterStatus, the way the vendor's service would.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mzpush_standin", Context.MODE_PRIVATE);
        String pushId = prefs.getString("pushId", null);
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
            prefs.edit().putString("pushId", pushId).apply();
        }
        context.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_REGISTER)
                .setPackage(context.getPackageName()).putExtra("pushId", pushId));
    }
}
