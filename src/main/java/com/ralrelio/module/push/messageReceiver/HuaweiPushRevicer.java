/*
 * Handles callbacks from the Huawei push SDK receiver. onEvent broadcasts an action.updateUI
 * intent for every event, and for a notification open or button click it cancels the notification
 * whose id is in pushNotifyId. Pass-through payloads are parsed as JSON and shown as a
 * notification through BadgeManager. The token callback uploads the token under the "huawei" label
 * through PushRegistrar.
 */
package com.ralrelio.module.push.messageReceiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONObject;

import unnamed.BadgeManager;
import unnamed.PushRegistrar;

/**
 * 华为推送Receiver,注册成功后会通过Receiver返回Token
 * 华为服务器发送消息会通过Receiver回传
 */
public class HuaweiPushRevicer extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction("action.updateUI");//设置Action
        intent.putExtra("type", 3);//加入需要传给UI的信息
        intent.putExtra("pushMsg", "收到通知栏消息点击事件");//加入需要传给UI的信息
        // The broadcast is sent before the event type is checked, so every event sends it, not
        // only clicks.
        context.sendBroadcast(intent);

        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            //通知栏消息点击
            int tag = bundle.getInt("pushNotifyId", 0);
            Log.i("HuaweiPushRevicer", "收到通知栏消息点击事件,notifyId:" + tag);
            // 0 is the default when pushNotifyId is missing, and then nothing is cancelled.
            if (tag != 0) {
                //清除掉该消息通知
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                notificationManager.cancel(tag);
            }
        }


        String pushMsg = bundle.getString("pushMsg");

        // The SDK's own handling runs after the local work.
        super.onEvent(context, event, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String text) {
        super.onPushMsg(context, bytes, text);
    }


    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            // A null array, the charset lookup and the JSON parsing can all throw; the catch below
            // only prints the stack trace, and nothing is shown.
            String payload = new String(bytes, "UTF-8");
            Log.i("HuaweiPushRevicer", "收到PUSH透传消息,消息内容为:" + payload);
            JSONObject jsonObject = new JSONObject(payload);
            // optString returns "" for a missing key, so a payload without a title or content
            // still shows, with empty text.
            BadgeManager.getInstance().showNotification(context,jsonObject.optString("title"),jsonObject.optString("content"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns false in every case, including after an exception.
        return false;
    }


    @Override
    public void onPushState(Context context, boolean connected) {
        Log.i("TAG", "Push连接状态为:" + connected);
    }


    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        String belongId = bundle.getString("belongId");
        Log.i("HuaweiPushRevicer", "belongId为:" + belongId);
        Log.i("HuaweiPushRevicer", "Token为:" + token);
        PushRegistrar.getInstance().uploadDeviceToken(context, "huawei", token);
    }
}
