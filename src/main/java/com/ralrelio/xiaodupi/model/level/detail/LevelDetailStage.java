/*
 * One countdown stage, a name and a time read from JSON, that can travel through both Parcelable
 * and Java serialization. writeToParcel and the CREATOR must keep the same order: name, then time.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 倒计时阶段
 */
public class LevelDetailStage implements Parcelable,Serializable {
    public String name;
    public int time;

    public LevelDetailStage() {
    }

    public LevelDetailStage(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        // A missing name gives an empty string and a missing or non-numeric time gives 0.
        time = jsonObject.optInt("time");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(time);
    }

    public static final Creator<LevelDetailStage> CREATOR = new Parcelable.Creator<LevelDetailStage>() {
        public LevelDetailStage createFromParcel(Parcel in) {
            LevelDetailStage levelDetailStage = new LevelDetailStage();
            levelDetailStage.name = in.readString();
            levelDetailStage.time = in.readInt();
            return levelDetailStage;
        }

        public LevelDetailStage[] newArray(int size) {
            return new LevelDetailStage[size];
        }
    };
}
