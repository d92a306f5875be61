/*
 * Holds one vote comment: the author's uid and user info, a creation time and the vote title. It
 * is filled either from the signed-in user plus a start time and title, or from a JSON object
 * whose nested "vote_detail" object supplies the time and title.
 */
package com.ralrelio.xiaodupi.model.base;

import android.content.Context;

import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONObject;

import unnamed.UserUtils;

public class VoteComment extends Comment {


    public String uid;

    public UserInfo userInfo;

    public String create_datetime;

    public String vote_title ;

    /**
     * Builds a comment for the current user; the new UserInfo copies only the nickname, VIP level
     * and avatar, passing "" as its second argument, and the context argument is not used here.
     */
    public VoteComment(Context context,String start_time,String title) {
        super();
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        uid = userInfo.getUid();
        this.userInfo = new UserInfo(userInfo.nickName, "", userInfo.vipLevel, userInfo.avatar);

        create_datetime = start_time;
        vote_title = title;
    }

    /**
     * Delegates fully to Comment's JSON constructor, so uid, userInfo, create_datetime and
     * vote_title stay null.
     */
    public VoteComment(Context context, JSONObject object) {
        super(context, object);
    }

    /**
     * userInfo is set only when "user_info" is present and not JSON null, and the time and title
     * only when "vote_detail" is an object; otherwise they stay null.
     */
    public VoteComment(JSONObject jsonObject) {

        uid = jsonObject.optString("uid");
        if (!jsonObject.isNull("user_info")) {
            userInfo = new UserInfo(jsonObject.optJSONObject("user_info"));
        }

        JSONObject voteDetail = jsonObject.optJSONObject("vote_detail");
        if(voteDetail != null){
            create_datetime = voteDetail.optString( "create_datetime");
            vote_title = voteDetail.optString("title");
        }
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVote_title() {
        return vote_title;
    }
}
