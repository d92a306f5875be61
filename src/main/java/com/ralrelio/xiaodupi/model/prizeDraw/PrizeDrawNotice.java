/*
 * Builds a one-line prize notice from a JSON object: the winner's nickname and an award label
 * chosen by award_type.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import org.json.JSONObject;

public class PrizeDrawNotice {

    public String nickName;
    public String awardName;

    public PrizeDrawNotice(JSONObject jsonObject) {

        nickName = jsonObject.optString("nickname");

        String type = jsonObject.optString("award_type");
        int award = jsonObject.optInt("award");
        String awardName = jsonObject.optString("award_name");
        int awardNum = jsonObject.optInt("award_num");

        // optString gives an empty string for a missing type, so the chain ends at the fixed
        // fallback label; item_consumable with award_name A and award_num 3 yields A, then x, then
        // 3, then a unit suffix.
        if(type.equals("gold")) {
            this.awardName = award + "芝士条";
        } else {
            if(type.equals("wardrobe") || type.equals("homepage_gift")) {
                this.awardName = awardName;
            } else {
                if(type.equals("item_consumable")) {
                    this.awardName = awardName + "x" + awardNum + "个";
                } else {
                    if(type.equals("exp")) {
                        this.awardName = award + "经验";
                    } else {
                        this.awardName = "神秘道具";
                    }
                }
            }
        }
    }
    
}
