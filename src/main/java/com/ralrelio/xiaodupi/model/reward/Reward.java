/*
 * Turns one JSON achievement or task entry into a Reward, and keeps a per-user, same-day list of
 * other people's ids in preferences. The constructor copies the JSON fields and looks up an event
 * name for the entry's type in eventDic. saveOthersId and getOthersId use that event name to pick
 * preference keys, so they share storage: saveOthersId appends an id to today's comma-joined list
 * and stamps the time, while getOthersId splits the stored list back into strings. Both build
 * their keys from the current user id, so lists for different users are stored apart.
 */
package com.ralrelio.xiaodupi.model.reward;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.PrefsUtil;
import unnamed.UserUtils;
import unnamed.TimeFormatter;

public class Reward extends IModel {

    /**
     * 发布照片 type为photo
     * 给他人加油 type为photo_support_others
     * 回复他人评论 type为photo_comment_photo
     * 回复新人评论 type为photo_comment_novice_user
     * 穿衣服 type为wardrobe_ware
     * 记录体重 type为weight
     * 使用道具 type为 use_item
     * 分享 type为 share
     * 一轮游戏 type为 play_game
     * 任务完成 type为mission_finish
     */
    public static final String PHOTO = "photo";

    public static final String RECEIVE = "receive";
    public static final String RECEIVED = "received";


    public static final String STEP = "step";
    public static final String SHARE = "share";

    /**
     * Maps the JSON type value to an event name; only PhotoSupportOthers, PhotoComment and
     * PhotoCommentNew have preference keys in saveOthersId and getOthersId.
     */
    public static Map<String, String> eventDic = new HashMap<String, String>(){{
        put(PHOTO, "PhotoPublish");
        put("weight", "RecordWeight");
        put("photo_support_others", "PhotoSupportOthers");
        put("wardrobe_ware", "Wardrobe");
        put("photo_comment_photo", "PhotoComment");
        put("photo_comment_novice_user", "PhotoCommentNew");
        put("use_item", "UseProp");
        put("contest_rate", "ContestRate");
        put(SHARE, "RewardSettingsShare");
        put("play_game", "RewardPalyGame");
        put("mission_finish", "FinishMission");
    }};

    //服装奖励
    public final static String AWARD_CLOTH = "wardrobe";
    //金币奖励
    public final static String AWARD_GOLD = "gold";
    //消耗品奖励
    public final static String AWARD_CONSUMABLE = "item_consumable";

    public String achievementId;
    public String name;
    public String title;
    public String type;
    public String url;
    public String awardType;
    public String showAwardPic;
    public String showAwardName;
    public String status;
    public String version;
    public String eventType;

    public int num;
    public int score;
    public int nowScore;
    public int award;

    public String image;

    /**
     * Reads the JSON with opt getters, so a missing key gives an empty string or 0 instead of
     * throwing.
     */
    public Reward(JSONObject jsonObject) {
        achievementId = jsonObject.optString("user_achievement_id");
        name = jsonObject.optString("name");
        title = jsonObject.optString("title");
        type = jsonObject.optString("type");
        num = jsonObject.optInt("num");
        // Types that are not in eventDic leave eventType null.
        if (eventDic.containsKey(type)) {
            eventType = eventDic.get(type);
        }
        url = jsonObject.optString("url");
        score = jsonObject.optInt("score");
        nowScore = jsonObject.optInt("now_score");
        awardType = jsonObject.optString("award_type");
        award = jsonObject.optInt("award");
        showAwardPic = jsonObject.optString("show_award_pic");
        showAwardName = jsonObject.optString("show_award_name");
        status = jsonObject.optString("status");
        // isNull is true for a missing key as well as a JSON null, so either case stores "0".
        version = jsonObject.isNull("version") ? "0" : jsonObject.optString("version");
        image = jsonObject.optString("image");
    }

    /**
     * Adds idListStr to the stored list for this event and user, keeping only ids recorded today.
     * For example, if today's list is "12,34", adding "56" gives "12,34,56" and adding "34" leaves
     * it unchanged. If the list was last saved on an earlier day, adding "56" replaces it with
     * just "56".
     */
    public static void saveOthersId(Context context, String eventType, String idListStr) {
        String userId = UserUtils.INSTANCE.getUserId2();
        long time = 0;
        String timeKey = "";
        String idListKey = "";
        switch (eventType) {
            case "PhotoSupportOthers":
                timeKey = "PreferenceSupportOthersTime" + userId;
                idListKey = "PreferenceSupportOthersIdList" + userId;
                break;
            case "PhotoComment":
                timeKey = "PreferenceReplyOthersTime" + userId;
                idListKey = "PreferenceReplyOthersIdList" + userId;
                break;
            case "PhotoCommentNew":
                timeKey = "PreferenceReplyOthersNewTime" + userId;
                idListKey = "PreferenceReplyOthersNewIdList" + userId;
                break;
        }

        // Reads the time of the last save; 0 is used when none is stored.
        time = PrefsUtil.get(context, timeKey, 0l);
        String preTimeIdListStr = PrefsUtil.get(context, idListKey, "");
        String idListStrNew = "";
        // 只保留当天记录的 id 列表
        if (TimeFormatter.isSameDay(new Date(time), new Date())) {
            idListStrNew = preTimeIdListStr;
        }
        if (!idListStrNew.equals("")) {
            // The duplicate check compares idListStr against each comma-separated part as a whole
            // string.
            if (!Arrays.asList(idListStrNew.split(",")).contains(idListStr)) {
                idListStrNew = idListStrNew + "," + idListStr;
            }
        } else {
            idListStrNew = idListStr;
        }
        // The timestamp is refreshed on every call, even when the id was already in the list, so
        // the list stays current for today.
        PrefsUtil.put(context, timeKey, System.currentTimeMillis());
        PrefsUtil.put(context, idListKey, idListStrNew);
    }

    /**
     * Returns the stored list for this event and user, split on commas, in a fresh mutable
     * ArrayList. It does not check the saved time, so a list saved on an earlier day is returned
     * until saveOthersId next runs. An empty stored value gives a list holding one empty string.
     */
    public static List<String> getOthersId(Context context, String type) {
        String userId = UserUtils.INSTANCE.getUserId2();
        String key = "";
        switch (type) {
            case "PhotoSupportOthers":
                key = "PreferenceSupportOthersIdList" + userId;
                break;
            case "PhotoComment":
                key = "PreferenceReplyOthersIdList" + userId;
                break;
            case "PhotoCommentNew":
                key = "PreferenceReplyOthersNewIdList" + userId;
                break;
        }
        return new ArrayList<>(Arrays.asList(((String) PrefsUtil.get(context, key, "")).split(",")));
    }

    /**
     * Two rewards are equal when their name, title and status strings match; every other field is
     * ignored.
     */
    @Override
    public boolean equals(Object t) {
        Reward reward = (Reward) t;
        if (reward.name.equals(this.name) && reward.title.equals(this.title) && reward.status.equals(this.status)) {
            return true;
        }
        return false;
    }
}
