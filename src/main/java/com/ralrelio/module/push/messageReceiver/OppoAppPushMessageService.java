/*
 * Passes each OPPO data message to the base service's processMessage, then logs its content with
 * an Android Q label; nothing else uses the message.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import unnamed.Logger2;

public class OppoAppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        Logger2.log("OPPO process App CommandMessage Android Q content : " + message.getContent());
    }

}
