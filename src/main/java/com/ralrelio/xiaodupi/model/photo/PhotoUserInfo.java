/*
 * Minimal user reference, a uid and a nickname, that can be built empty, from two strings, or from
 * a JSON object, and passed through a Parcel.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PhotoUserInfo implements Parcelable {
    public static final Creator<PhotoUserInfo> CREATOR = new Creator<PhotoUserInfo>() {

        @Override // android.os.Parcelable.Creator
        public PhotoUserInfo createFromParcel(Parcel source) {
            PhotoUserInfo user = new PhotoUserInfo();
            // uid is read before nickname because writeToParcel writes them in that order.
            user.uid = source.readString();
            user.nickname = source.readString();
            return user;
        }

        @Override // android.os.Parcelable.Creator
        public PhotoUserInfo[] newArray(int size) {
            return new PhotoUserInfo[size];
        }
    };
    public String nickname;
    public String uid;

    public int describeContents() {
        return 0;
    }

    public PhotoUserInfo() {
    }

    public PhotoUserInfo(String uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public PhotoUserInfo(JSONObject response) {
        // optString yields an empty string when the key is missing, so neither field is null after
        // this constructor.
        this.uid = response.optString("uid");
        this.nickname = response.optString("nickname");
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
    }

    @Override // java.lang.Object
    public String toString() {
        return "PhotoUserInfo{uid='" + this.uid + "', nickname='" + this.nickname + "'}";
    }
}
