/*
 * Builds the VIP summary from a JSON object in a single constructor pass. It reads the membership
 * flag, an optional expiry date, gift images, id and count, and two item lists parsed from
 * show_list and action_list.
 */
package com.ralrelio.xiaodupi.model.vip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TimeFormatter;

public class VipInfo {
    public List<VipInfoItem> dressList = new ArrayList();
    public List<VipInfoItem> funcList = new ArrayList();
    public String giftBannerImg;
    public String giftId;
    public String giftImage;
    public int giftNum;
    public Date date;
    public boolean isGiftReceived;
    /**
     * Set from the boolean is_vip key.
     */
    public boolean vipLevel;

    public VipInfo(JSONObject object) {
        boolean received = true;
        boolean hasExpireDate = false;
        this.vipLevel = object.optBoolean("is_vip");
        String expireDatetime = object.optString("member_expire_datetime");
        // optString yields an empty string for a missing key, so date stays null when no expiry is
        // given.
        if (!expireDatetime.equals("")) {
            hasExpireDate = true;
        }
        this.date = hasExpireDate ? TimeFormatter.parseDate(expireDatetime, true, true) : null;
        this.giftImage = object.optString("gift_image");
        this.giftBannerImg = object.optString("gift_banner_image");
        // Both arrays must be present. optJSONArray returns null for a missing key, and the loop's
        // length() call would then throw.
        JSONArray showArray = object.optJSONArray("show_list");
        for (int i = 0; i < showArray.length(); i++) {
            this.dressList.add(new VipInfoItem(showArray.optJSONObject(i)));
        }
        JSONArray actionArray = object.optJSONArray("action_list");
        for (int i = 0; i < actionArray.length(); i++) {
            this.funcList.add(new VipInfoItem(actionArray.optJSONObject(i)));
        }
        this.giftId = object.optString("gift_id");
        // Only an integer value of exactly 1 counts as received. A missing key or any other value
        // gives false.
        if (object.optInt("is_gift_received") != 1) {
            received = false;
        }
        this.isGiftReceived = received;
        this.giftNum = object.optInt("gift_num");
    }
}
