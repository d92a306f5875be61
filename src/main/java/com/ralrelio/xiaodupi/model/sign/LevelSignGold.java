/*
 * Turns one daily reward JSON object into a day number, a parsed reward type, amounts and a url.
 * It also builds an optional prop award and an optional gift, but only when their keys hold a
 * value. The nested enum maps the award_type text to a fixed type.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class LevelSignGold extends IModel {
    public int showDate;    //签到日期
    public AwardTypeList awardType;
    public int award;
    public int num;
    public String url;
    public SignPropAward signPropAward;    //道具
    public SignGift signGift;              //礼包

    public LevelSignGold(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        String date = jsonObject.optString("show_date");
        String[] dates = date.split("-");
        // Only the day part of show_date is kept, so show_date must have three '-'-separated
        // parts.
        showDate = Integer.valueOf(dates[2]);
        awardType = AwardTypeList.parser(jsonObject.optString("award_type"));
        award = jsonObject.optInt("award");
        num = jsonObject.optInt("num");
        url = jsonObject.optString("url");

        // isNull is true both for a missing key and for JSON null, so in those cases signPropAward
        // and signGift stay null.
        if (!jsonObject.isNull("item_consumable")) {
            JSONObject propObj = jsonObject.optJSONObject("item_consumable");
            signPropAward = new SignPropAward(context, propObj);
        }

        if (!jsonObject.isNull("homepage_gift")) {
            JSONObject giftObj = jsonObject.optJSONObject("homepage_gift");
            signGift = new SignGift(context, giftObj);
        }
    }

    public enum AwardTypeList {
        GOLD, //币币
        CONSUMABLE, //道具
        HOMEPAGEGIFT, //礼包
        DRAWTICKET,// 抽奖
        NONE;

        /**
         * Any text not listed in the switch maps to NONE.
         */
        public static AwardTypeList parser(String myadWard) {
            switch (myadWard) {
                case "gold":
                    return GOLD;
                case "item_consumable":
                    return CONSUMABLE;
                case "homepage_gift":
                    return HOMEPAGEGIFT;
                case "draw_ticket":
                    return DRAWTICKET;
                default:
                    return NONE;
            }
        }
    }
}
