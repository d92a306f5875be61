// Stand-in for the vivo push SDK's OpenClientPushMessageReceiver (vendor push, not served here),
// written from VivoPushMessageReceiverImpl. The app declares its subclass in the manifest for
// ACTION_RECEIVE; EXTRA_COMMAND COMMAND_REG_ID (extra "regId") -> onReceiveRegId, COMMAND_CLICK
// (extra "message", an UPSNotificationMessage) -> onNotificationMessageClicked.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_COMMAND = "command";
    public static final String COMMAND_REG_ID = "regId";
    public static final String COMMAND_CLICK = "click";

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (COMMAND_REG_ID.equals(command)) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        } else if (COMMAND_CLICK.equals(command)) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra("message"));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
