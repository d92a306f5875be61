/*
 * Voice clip reference, a URL from voice_url and a duration kept as a string, that can be passed
 * through a Parcel.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class VoiceInfo implements Parcelable {
    public static final Creator<VoiceInfo> CREATOR = new Creator<VoiceInfo>() {

        @Override // android.os.Parcelable.Creator
        public VoiceInfo createFromParcel(Parcel source) {
            return new VoiceInfo(source);
        }

        @Override // android.os.Parcelable.Creator
        public VoiceInfo[] newArray(int size) {
            return new VoiceInfo[size];
        }
    };
    public String duration;
    @JsonField("voice_url")
    public String voiceUrl;

    public int describeContents() {
        return 0;
    }

    public VoiceInfo() {
    }

    /**
     * Reads voiceUrl before duration, the same order writeToParcel uses; the fields are declared
     * the other way round, so declaration order is no guide.
     */
    public VoiceInfo(Parcel in) {
        this.voiceUrl = in.readString();
        this.duration = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voiceUrl);
        dest.writeString(this.duration);
    }
}
