/*
 * Reads one sign-in award from its JSON object after handing that object to the base IModel
 * constructor, filling one field from each key.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * A month's sign-in gift that opens after checkTimes signed days; isReceived is 1 once claimed.
 */
public class LevelSignAward extends IModel {
    public int channelId;
    public int checkTimes;
    public int isReceived;
    public String showAwardName;
    public String showAwardPic;

    public LevelSignAward(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        // The object must not be null, because each field is read from it directly; keys that are
        // absent read as 0 or "", so is_received defaults to unclaimed.
        channelId = jsonObject.optInt("channel_id");
        checkTimes = jsonObject.optInt("check_times");
        isReceived = jsonObject.optInt("is_received");
        showAwardName = jsonObject.optString("show_award_name");
        showAwardPic = jsonObject.optString("show_award_pic");
    }
}
