/*
 * One vote record: who voted (uid and an optional nested UserInfo), which vote detail, its title
 * and creation time. It is built from a JSON object or from a Parcel, and the parcel form carries
 * uid, userInfo, vote_detail_id, vote_title and create_datetime in that order, which
 * createFromParcel must mirror.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONObject;

public class VoteUser extends IModel implements Parcelable {
    public static final Creator<VoteUser> CREATOR = new Creator<VoteUser>() {

        @Override // android.os.Parcelable.Creator
        public VoteUser createFromParcel(Parcel source) {
            VoteUser user = new VoteUser();
            user.uid = source.readString();
            // UserInfo is written with writeParcelable, so it may be null and needs its own class
            // loader to be read back.
            user.userInfo = (UserInfo) source.readParcelable(UserInfo.class.getClassLoader());
            user.vote_detail_id = source.readInt();
            user.vote_title = source.readString();
            user.create_datetime = source.readString();
            return user;
        }

        @Override // android.os.Parcelable.Creator
        public VoteUser[] newArray(int size) {
            return new VoteUser[size];
        }
    };
    public String create_datetime;
    public String uid;
    public UserInfo userInfo;
    public int vote_detail_id;
    public String vote_title;

    public int describeContents() {
        return 0;
    }

    public VoteUser() {
    }

    public VoteUser(JSONObject response) {
        this.uid = response.optString("uid");
        // isNull is true both for a missing key and for JSON null; in either case userInfo stays
        // null rather than being built from nothing.
        if (!response.isNull("user_info")) {
            this.userInfo = new UserInfo(response.optJSONObject("user_info"));
        }
        this.vote_detail_id = response.optInt("vote_detail_id");
        this.create_datetime = response.optString("create_datetime");
        // The title lives inside a nested vote_detail object; without that object vote_title stays
        // null, while a present object with no title gives an empty string.
        JSONObject voteDetail = response.optJSONObject("vote_detail");
        if (voteDetail != null) {
            this.vote_title = voteDetail.optString("title");
        }
    }

    public String getVote_title() {
        return this.vote_title;
    }

    public String getUid() {
        return this.uid;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public String getCreate_datetime() {
        return this.create_datetime;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.vote_detail_id);
        dest.writeString(this.vote_title);
        dest.writeString(this.create_datetime);
    }
}
