// Stand-in for the Xiaomi push SDK's PushMessageReceiver (vendor push, not served here), written
// from XiaoMiMessageReceiver. The app declares its subclass in the manifest for the action
// ACTION_RECEIVE_MESSAGE; a broadcast carries in EXTRA_MESSAGE either a MiPushCommandMessage (a
// command result, "register" also goes to onReceiveRegisterResult) or a MiPushMessage with
// EXTRA_TYPE one of TYPE_PASS_THROUGH, TYPE_ARRIVED, TYPE_CLICKED.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_TYPE = "key_message_type";
    public static final int TYPE_PASS_THROUGH = 0;
    public static final int TYPE_ARRIVED = 1;
    public static final int TYPE_CLICKED = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            switch (intent.getIntExtra(EXTRA_TYPE, TYPE_PASS_THROUGH)) {
                case TYPE_ARRIVED:
                    onNotificationMessageArrived(context, push);
                    break;
                case TYPE_CLICKED:
                    onNotificationMessageClicked(context, push);
                    break;
                default:
                    onReceivePassThroughMessage(context, push);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
