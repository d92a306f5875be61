/*
 * Receives vivo push callbacks but only logs them. A notification click logs a fixed line, and a
 * new registration id is logged but neither stored nor uploaded, unlike the Huawei, Meizu and
 * Xiaomi receivers.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.Logger2;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Logger2.log("VivoPushMessageReceiverImpl onNotificationMessageClicked");
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger2.log("VivoPushMessageReceiverImpl onReceiveRegId : " + regId);

    }
}
