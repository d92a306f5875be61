/*
 * Push command of type redPoint whose payload is an AddRedPoint of counters under the add_num key.
 * RED_POINT_MAP links JSON counter names to TaskRedDotManager red-dot types, and five of its keys
 * match the JSON names of AddRedPoint's fields. Parceling appends the nested AddRedPoint after the
 * parent's fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.XdpPushCommand;

import java.util.HashMap;
import java.util.Map;

import unnamed.TaskRedDotManager;
import unnamed.JsonField;

public class RedPointCommand extends XdpPushCommand {
    /**
     * Built as an anonymous HashMap subclass whose initializer fills six entries. The map is
     * static, shared by all callers and not wrapped as read-only.
     */
    public static final Map<String, TaskRedDotManager.RedDotType> RED_POINT_MAP = new HashMap<String, TaskRedDotManager.RedDotType>() {
        {
            put("daily_achievement", TaskRedDotManager.RedDotType.DAILY_AWARD);
            put("achievement", TaskRedDotManager.RedDotType.ACHIEVEMENT_AWARD);
            put("personal_message", TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER);
            put("system_message", TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM);
            put("store_order", TaskRedDotManager.RedDotType.SHOP);
            put("apply_friend", TaskRedDotManager.RedDotType.NEW_FRIEND);
        }
    };

    @JsonField("add_num")
    public AddRedPoint addRedPoint;

    public AddRedPoint getAddRedPoint() {
        return addRedPoint;
    }

    @Override
    public String getType() {
        return "redPoint";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Uses AddRedPoint's class loader to recreate the nested object; a null payload written by
        // writeParcelable reads back as null.
        this.addRedPoint = source.readParcelable(AddRedPoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(addRedPoint, flags);
    }

    public static final Parcelable.Creator<RedPointCommand> CREATOR = new Parcelable.Creator<RedPointCommand>() {
        @Override
        public RedPointCommand createFromParcel(Parcel source) {
            RedPointCommand redPointCommand = new RedPointCommand();
            redPointCommand.readFromParcel(source);
            return redPointCommand;
        }

        @Override
        public RedPointCommand[] newArray(int size) {
            return new RedPointCommand[size];
        }
    };
}
