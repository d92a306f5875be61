/*
 * Holds five integer counters taken from JSON fields and moves them across a Parcel as plain ints.
 * RedPointCommand nests it as its add_num payload. readFromParcel fills an existing instance, and
 * CREATOR calls it on a new one, so the write and read orders must stay identical.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class AddRedPoint implements Parcelable {
    @JsonField("personal_message")
    public int personalMessage;
    @JsonField("system_message")
    public int systemMessage;
    @JsonField("achievement")
    public int achievement;
    @JsonField("daily_achievement")
    public int dailyAchievement;
    @JsonField("store_order")
    public int storeOrder;

    public int getPersonalMessage() {
        return personalMessage;
    }

    public int getSystemMessage() {
        return systemMessage;
    }

    public int getAchievement() {
        return achievement;
    }

    public int getDailyAchievement() {
        return dailyAchievement;
    }

    public int getStoreOrder() {
        return storeOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the counters in the same order writeToParcel writes them. Each counter is a raw int
     * with no range check, so zero or negative values pass through unchanged.
     */
    public void readFromParcel(Parcel source) {
        personalMessage = source.readInt();
        systemMessage = source.readInt();
        achievement = source.readInt();
        dailyAchievement = source.readInt();
        storeOrder = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(personalMessage);
        dest.writeInt(systemMessage);
        dest.writeInt(achievement);
        dest.writeInt(dailyAchievement);
        dest.writeInt(storeOrder);
    }

    public static final Parcelable.Creator<AddRedPoint> CREATOR = new Parcelable.Creator<AddRedPoint>() {
        @Override
        public AddRedPoint createFromParcel(Parcel source) {
            AddRedPoint addRedPoint = new AddRedPoint();
            addRedPoint.readFromParcel(source);
            return addRedPoint;
        }

        @Override
        public AddRedPoint[] newArray(int size) {
            return new AddRedPoint[size];
        }
    };
}
