/*
 * Passes each OPPO data message to the base processMessage with the application context instead of
 * the service context, then logs its content with an "under Android Q" label.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import unnamed.Logger2;

public class OppoPushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        Logger2.log("OPPO process App CommandMessage under Android Q content : " + message.getContent());
    }

}
