/*
 * Receives Meizu push SDK callbacks. On registration it logs the status and uploads its push id
 * under the "meizu" label through PushRegistrar. Arrived notifications are only logged. The
 * notification builder gets its status bar icon from PushResources.icon. The unregister, push
 * switch, tag and alias status callbacks have empty bodies, so those results are dropped.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import unnamed.Logger2;
import unnamed.PushRegistrar;
import unnamed.PushResources;

public class MeiZuPushMsgReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        Logger2.log("MeiZuPushMsgReceiver onRegister s " + status.toString());
        // The push id is passed on unchecked, whatever status the SDK reports.
        PushRegistrar.getInstance().uploadDeviceToken(context,"meizu",status.getPushId());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Logger2.log("MeiZuPushMsgReceiver onNotificationArrived " + mzPushMessage.toString());
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // The SDK calls this to adjust the notifications it builds; only the status bar icon is
        // changed.
        pushNotificationBuilder.setStatusBarIcon(PushResources.icon);/*客户端状态栏图标*/
    }

}
