/*
 * Holds one reward shown with a mission: an image URI, a display name, a count, and optionally a
 * type and an UpdateInfo. Each constructor fills only the fields it takes and leaves the rest null
 * or zero, so code reading an Award must allow for missing values depending on how it was built.
 * Mission builds these from clothes data, raw award JSON, gift and prop entries, and the
 * draw-ticket factory below.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonParser;
import unnamed.DrawableRes;

/**
 * @功能:任务信息中的奖励信息
 */
public class Award extends IModel implements Serializable{
    public static final String AWARD_TYPE_GIFT = "awardTypeGift";
    public static final String AWARD_TYPE_COMMON = "awardTypeCommon";
    //图片URL地址
    public String image;
    //奖励名称
    public String name;
    //奖励数量
    public int num;
    //额外描述
    public String type;
    /**
     * imageLage is filled only by the three-string constructor; every other path leaves it null.
     */
    public String imageLage;
    public static String TYPE_ITEM_CONSUMABLE = "item_consumable";
    public static String TYPE_DRAW_TICKET = "draw_ticket";

    public UpdateInfo updateInfo;

    public Award() {
    }

    public Award(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public Award(String image, String imageLage, String name) {
        this.image = image;
        this.name = name;
        this.imageLage = imageLage;
    }

    /**
     * 根据所给数据建立一个对象
     *
     * @param image 奖励图片URL地址
     * @param name  所给奖励名称(区分于缩减名称)
     * @param list  可能含有 update_info 的数据
     */

    public Award(String image, String name, JSONObject list) {
        this.image = image;
        this.name = name;
        // list must be non-null. update_info is parsed only when the key is present and not JSON
        // null; otherwise updateInfo stays null.
        if (!list.isNull("update_info")) {
            updateInfo = JsonParser.getInstance().fromJson(optString(list, "update_info"), UpdateInfo.class);
        }
    }

    public Award(String image, String name, int num) {
        this.image = image;
        this.name = name;
        this.num = num;
    }

    public Award(String name, int num, String type) {
        this.name = name;
        this.num = num;
        this.type = type;
    }

    /**
     * Runs IModel's constructor first, then reads image, name and num directly. A missing key
     * gives "" or 0 rather than an exception.
     */
    public Award(Context context, JSONObject list) {
        super(context, list);

        this.image = list.optString("image");
        this.name = list.optString("name");
        this.num = list.optInt("num");
    }

    public static Award generateDrawTicket(int num) {
        String picUriString = "drawable://" + DrawableRes.award_pic_draw_ticket;
        Award award = new Award(picUriString, "魔法石", num);
        return award;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
