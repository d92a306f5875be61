/*
 * Receives Xiaomi push SDK callbacks and keeps the last content, topic, alias, user account,
 * registration id and accept times in fields of this receiver. Pass-through, arrived and clicked
 * messages each copy their content and one routing field. Arrived notifications are shown again
 * through BadgeManager, and a click is reported to BadgeManager. A successful register result
 * uploads the id under "xiaomi" through PushRegistrar. Command results update the matching field
 * only when the result code is 0.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.BadgeManager;
import unnamed.Logger2;
import unnamed.PushRegistrar;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    // 消息内容
    public String content;
    // 消息的topic
    public String topic;

    public String userAccount;

    /**
     * Written only by a successful accept-time command result, from its first and second
     * arguments.
     */
    public String acceptTimeStart, acceptTimeEnd;

    // 消息的alias
    public String alias;
    // 消息的regId
    public String regId;

    /**
     * SDK收到的透传消息回调函数
     *
     * @param message 透传消息的内容
     */

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger2.log("XiaoMiMessageReceiver onReceivePassThroughMessage");
        content = message.getContent();
        // Only one routing field is updated per message, in this order: topic, else alias, else
        // user account. The other two keep their earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    /**
     * SDK收到的通知消息回调函数
     *
     * @param message 通知消息的内容
     */

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger2.log("XiaoMiMessageReceiver onNotificationMessageArrived title: " + message.getTitle() + " description:" + message.getDescription() + " messageId:" + message);
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }

        // Shows the notification again through BadgeManager with the SDK's notify id.
        BadgeManager.getInstance().showNotificationWithId(context,message.getTitle(),message.getDescription(),message.getNotifyId());
        // Then asks the SDK to clear its own notification with that same id.
        MiPushClient.clearNotification(context, message.getNotifyId());
    }

    /**
     * SDK收到的通知消息被用户点击回调函数
     *
     * @param message 通知消息的内容
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger2.log("XiaoMiMessageReceiver onNotificationMessageClicked");
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        BadgeManager.getInstance().onNotificationClicked();
        // The overload without an id clears all of this app's MiPush notifications.
        MiPushClient.clearNotification(context);
    }

    /**
     * SDK注册结果的回调函数
     *
     * @param message 注册命令的结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger2.log("XiaoMiMessageReceiver onReceiveRegisterResult");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The argument list may be null or short, and each argument is read only if the list is
        // long enough; a register result with one argument gives that id as cmdArg1 and null as
        // cmdArg2.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is taken as success; only then is the id stored and uploaded.
            if (message.getResultCode() == 0) {
                regId = cmdArg1;
                PushRegistrar.getInstance().uploadDeviceToken(context, "xiaomi", regId);
            }
        }
    }

    /**
     * SDK命令执行结果的回调函数
     *
     * @param message 命令的执行结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger2.log("XiaoMiMessageReceiver onCommandResult message " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Here a successful register only stores regId; the upload happens in
        // onReceiveRegisterResult. Failed results and unlisted commands leave every field
        // unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // Accept-time is the only command that uses both arguments, as start and end.
            if (message.getResultCode() == 0) {
                acceptTimeStart = cmdArg1;
                acceptTimeEnd = cmdArg2;
            }
        }
    }
}
