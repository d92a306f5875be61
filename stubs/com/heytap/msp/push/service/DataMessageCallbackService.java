// Stand-in for the OPPO (heytap) push SDK's DataMessageCallbackService (vendor push, not served
// here), written from OppoAppPushMessageService: the app's service started with a message (extra
// "content"), which reaches processMessage as the vendor's would.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            DataMessage message = new DataMessage();
            message.setContent(intent.getStringExtra("content"));
            processMessage(this, message);
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
