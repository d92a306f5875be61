/*
 * Dispatches server push commands by type string to handlers that do one of three things: parse
 * the JSON payload and post EventBus events, pass the raw payload to ForbiddenManager, or update
 * TaskRedDotManager badge counts. handleMessage is the single entry point, and unknown types are
 * ignored. Red point pushes add add_num to the counter for the mapped RedDotType. For the two
 * message-center types they also recompute MESSAGE_CENTER as user plus system and post
 * ShowNewMessenger and UpdateMessageCenterRedPointEvent before refreshing the changed type.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import android.text.TextUtils;

import com.ralrelio.component.base.model.event.PaymentOrderEvent;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.IllegalNotify;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.LuckyDrawPromoteCommand;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.RedPointCommand;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.RefreshPushCommand;
import com.ralrelio.xiaodupi.model.event.CallAppInitEvent;
import com.ralrelio.xiaodupi.model.event.CallAppResumeEvent;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.UpdateMessageCenterRedPointEvent;
import com.ralrelio.xiaodupi.model.event.im.IllegalPhotoEvent;
import com.ralrelio.xiaodupi.model.event.im.LuckyDrawPromoteCommandEvent;
import com.ralrelio.zztcp.ZLog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ForbiddenManager;
import unnamed.JsonParser;
import unnamed.TaskRedDotManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;

public class XdpPushCommandManager {

    public static final String TAG = XdpPushCommandManager.class.getSimpleName();

    private XdpPushCommandManager() {}

    /**
     * Holder class delays creating the single instance until getInstance first touches it.
     */
    public static class InstanceHolder {
        public static final XdpPushCommandManager INSTANCE = new XdpPushCommandManager();
    }

    public static XdpPushCommandManager getInstance() {
        return XdpPushCommandManager.InstanceHolder.INSTANCE;
    }


    /**
     * A switch on a String throws NullPointerException when type is null, so callers must pass a
     * type.
     */
    public void handleMessage(String type, String message) {
        Logger2.debug(TAG, "messageType = " + type + " message = " + message);
        RedPointCommand redPointCommand = null;
        switch (type) {
            case "redPoint":
                redPointCommand = JsonParser.getInstance().fromJson(message, RedPointCommand.class);
                // The raw message is passed on and parsed again with org.json inside the handler.
                handleRedPointCommand(message);
                break;
            case "paymentOrder":
                handlePaymentOrderId(message);
                break;
            case "refresh":
                handleRefreshPush(message);
                break;
            case "forbidden":
                handleForbiddenPush(message);
                break;
            case "disable_green":
                handleDisableGreenPush(message);
                break;
            case "Xdp.LuckyDrawPromote":
                LuckyDrawPromoteCommand drawCommand = JsonParser.getInstance().fromJson(message, LuckyDrawPromoteCommand.class);
                handleLuckyDrawPromote(drawCommand);
                break;
            case "Xdp.IllegalNotify":
                IllegalNotify illegalNotify = JsonParser.getInstance().fromJson(message, IllegalNotify.class);
                handleIllegalChange(illegalNotify);
                break;
            default:
                break;
        }
    }

    private void handleIllegalChange(IllegalNotify illegalNotify) {

        ZLog.logI("Illegal Notify", "notify type : " + illegalNotify.getType());
        // Only "photo" has an effect, posting the notice's typeId; any other type is logged and
        // ignored.
        switch (illegalNotify.getType()) {
            case "photo":
                EventBus.getDefault().post(new IllegalPhotoEvent(illegalNotify.getTypeId()));
                break;
            default:
                break;
        }

    }

    private void handleLuckyDrawPromote(LuckyDrawPromoteCommand luckyDrawPromoteCommand){
        EventBus.getDefault().post(new LuckyDrawPromoteCommandEvent(luckyDrawPromoteCommand));
    }

    private void handlePaymentOrderId(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // optString yields an empty string when order_id is absent, so the event is still
            // posted in that case.
            String orderId = jsonObject.optString("order_id");
            EventBus.getDefault().post(new PaymentOrderEvent(orderId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleForbiddenPush(String message) {
        ForbiddenManager.INSTANCE.parseForbiddenList(message);
    }

    private void handleDisableGreenPush(String message) {
        ForbiddenManager.INSTANCE.loadDisableGreen(message);
    }

    private void handleRefreshPush(String message){
        RefreshPushCommand refreshPushCommand = JsonParser.getInstance().fromJson(message,RefreshPushCommand.class);
        // TextUtils.equals accepts null, so a command without a type posts nothing; "resume_init"
        // posts the resume event before the init event.
        if (TextUtils.equals(refreshPushCommand.type, "resume_init")){
            EventBus.getDefault().post(new CallAppResumeEvent());
            EventBus.getDefault().post(new CallAppInitEvent());
        }else if (TextUtils.equals(refreshPushCommand.type, "resume")){
            EventBus.getDefault().post(new CallAppResumeEvent());
        }else if (TextUtils.equals(refreshPushCommand.type, "init")){
            EventBus.getDefault().post(new CallAppInitEvent());
        }
    }

    private void handleRedPointCommand(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            handleAddRedPoint(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**

     小红点count都相加， 消息中心的取消息角标加上系统角标
     */
    private void handleAddRedPoint(JSONObject jsonObject) {
        // optInt gives 0 when add_num is missing, so the matching counter is written back
        // unchanged.
        int addCount = jsonObject.optInt("add_num");
        Set<TaskRedDotManager.RedDotType> typeSet = new HashSet<>();
        // An unmapped type string puts null into the set, so the set always holds one element
        // here.
        typeSet.add(RedPointCommand.RED_POINT_MAP.get(jsonObject.optString("type")));
        // Example: user 3, system 2, add_num 4 gives user 7, MESSAGE_CENTER 9, ShowNewMessenger(9)
        // and an update event carrying 4.
        if (RedPointCommand.RED_POINT_MAP.get(jsonObject.optString("type")) == TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER){
            int count = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER);
            count += addCount;
            // 更新小红点
            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER,count);
            int systemNum = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM);
            // 消息中心是所有 type 的总和
            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER,systemNum + count);
            EventBus.getDefault().post(new ShowNewMessenger(systemNum + count));
            EventBus.getDefault().post(new UpdateMessageCenterRedPointEvent(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER, addCount));
        }else if (RedPointCommand.RED_POINT_MAP.get(jsonObject.optString("type")) == TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM){
            int count = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM);
            count += addCount;
            // 更新小红点
            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM,count);
            int userNum = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER);
            // 消息中心是所有 type 的总和
            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER,userNum + count);
            EventBus.getDefault().post(new ShowNewMessenger(userNum + count));
            EventBus.getDefault().post(new UpdateMessageCenterRedPointEvent(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM,addCount));
        }else {
            int count = TaskRedDotManager.getInstance().getCount(RedPointCommand.RED_POINT_MAP.get(jsonObject.optString("type")));
            count += addCount;
            // 更新小红点
            TaskRedDotManager.getInstance().setCount(RedPointCommand.RED_POINT_MAP.get(jsonObject.optString("type")),count);
        }
        // Refreshes only the type named by this push, after all counters have been written.
        if (typeSet.size() > 0) {
            TaskRedDotManager.getInstance().refresh(typeSet);
        }
    }

}
