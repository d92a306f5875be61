/*
 * Builds one mall clothes entry from a JSON object. Picture URLs and the display name come from a
 * nested wardrobe object. Sale type, ids, gold and diamond prices, the bought and new flags and
 * the mission title come from the top level. Missing keys fall back to the org.json defaults,
 * which are empty strings or zero.
 */
package com.ralrelio.xiaodupi.model.mall;

import com.ralrelio.component.base.model.base.CacheListObject;

import org.json.JSONObject;

/**
 * 商城的单条数据model类型
 */
public class MallClothes implements CacheListObject {
    public String image;
    public String imageLarge;
    public String showName;
    public String type;
    public int id;
    public String typeId;
    public int gold;
    public int diamond;
    public boolean isBought;
    public boolean isNew;
    public String missionTitle;

    public MallClothes(JSONObject jsonObj) {
        JSONObject wardrobesObj = jsonObj.optJSONObject("wardrobe");
        image = wardrobesObj.optString("image");
        imageLarge = wardrobesObj.optString("image_large");
        showName = wardrobesObj.optString("show_name");
        type = jsonObj.optString("sold_type");
        id = jsonObj.optInt("id");
        typeId = jsonObj.optString("type_id");
        gold = jsonObj.optInt("gold");
        diamond = jsonObj.optInt("diamond");
        // Only an integer 1 sets the flag. A 0, any other number or a missing key leaves it false,
        // and is_new below follows the same rule.
        if (jsonObj.optInt("is_bought") == 1) {
            isBought = true;
        }
        if (jsonObj.optInt("is_new") == 1) {
            isNew = true;
        }
        missionTitle = jsonObj.optString("mission_title");
    }

    @Override
    public String getItemId() {
        // Returns the string type_id, not the numeric id.
        return typeId;
    }

    @Override
    public String toString() {
        return "MallClothes{" +
                "image='" + image + '\'' +
                ", imageLarge='" + imageLarge + '\'' +
                ", showName='" + showName + '\'' +
                ", type='" + type + '\'' +
                ", id=" + id +
                ", gold=" + gold +
                ", diamond=" + diamond +
                ", isBought=" + isBought +
                ", isNew=" + isNew +
                '}';
    }
}
