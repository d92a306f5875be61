/*
 * Builds one contest entry from JSON: scores, rank, tip numbers and photos come from the entry
 * itself, and the outfit comes from content. The avatar, name and VIP flag come from user_info, or
 * from the entry's own keys when it has none. uid and gender fall back to user_info's values when
 * the entry leaves them empty.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a cosplay contest: the outfit (clothes), its photo, the player's avatar and the
 * scores. The avatar fields and the name come from user_info when the entry carries one.
 */
public class Player extends IModel {

    public String id;
    public String uid;
    public String xdpGender;
    public int mineScore;
    public JSONArray clothesArray;
    public String orderNum;
    public String rank;
    public String image;
    public String smallImage;
    public String imageSmall;
    public String avatarBorder;
    public String name;
    public boolean vipLevel;
    public boolean isCheck;
    public boolean isFinishTip;
    public int tipGold;
    public int tipNum;

    public Player() {
    }

    public Player(Context context, JSONObject obj) {
        super(context, obj);
        id = optString(obj, "id");
        uid = optString(obj, "uid");
        xdpGender = optString(obj, "gender");
        mineScore = optInt(obj, "mine_score");
        // content may arrive as an array or as JSON text; anything else, including a missing key
        // that String.valueOf turns into "null", fails to parse and leaves an empty array.
        Object content = obj == null ? null : obj.opt("content");
        try {
            clothesArray = content instanceof JSONArray ? (JSONArray) content : new JSONArray(String.valueOf(content));
        } catch (Exception e) {
            clothesArray = new JSONArray();
        }
        orderNum = optString(obj, "order_num");
        rank = optString(obj, "rank");
        image = optString(obj, "image");
        smallImage = optString(obj, "small_image");
        tipGold = optInt(obj, "tip_gold");
        tipNum = optInt(obj, "tip_num");
        isFinishTip = optInt(obj, "is_finish_tip") == 1;
        // Without user_info the entry itself serves as user, so imageSmall then equals image.
        JSONObject user = obj != null && obj.has("user_info") ? optJSONObject(obj, "user_info") : obj;
        imageSmall = optString(user, "image");
        avatarBorder = optString(user, "avatar_border");
        name = optString(user, "nickname");
        vipLevel = optBoolean(user, "is_vip");
        if (uid.isEmpty()) {
            uid = optString(user, "uid");
        }
        if (xdpGender.isEmpty()) {
            xdpGender = optString(user, "xdp_gender");
        }
    }
}
