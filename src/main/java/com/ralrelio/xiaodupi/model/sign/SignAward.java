/*
 * Collects the rewards for one sign-in record into a list of Award items, built from clothing
 * entries, from props, or from a single clothing item passed in. The JSON constructor first tries
 * each award element as clothing and falls back to a generic Award when that throws. Props from
 * item_consumable are added after it, each as an image plus a label. The no-argument constructor
 * leaves the list empty.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mission.Award;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClothesHelper;

public class SignAward {
    public int id;
    public boolean isReceived;
    public int gold;
    public List<Award> awards = new ArrayList<>();

    public SignAward() {
    }

    public SignAward(Context context, JSONObject object) {
        id = object.optInt("id");
        isReceived = object.optBoolean("is_received");
        gold = object.optInt("gold");
        if (!object.isNull("award")) {
            JSONArray awardArray = object.optJSONArray("award");
            for (int i = 0; i < awardArray.length(); i++) {
                JSONObject awardObject = awardArray.optJSONObject(i);
                // Any exception while reading the element as Clothes or updating it sends that
                // element to the generic Award constructor instead.
                try {
                    Clothes clothes = new Clothes(awardObject);
                    ClothesHelper.updateClothes(awardObject, clothes.gender, clothes.showType, context);
                    Award award = new Award(clothes.image, clothes.imageLarge, clothes.showName);
                    awards.add(award);
                } catch (Exception e) {
                    Award award = new Award(context, awardObject);
                    awards.add(award);
                }

            }
        }
        JSONArray jsonArray = object.optJSONArray("item_consumable");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                SignPropAward signPropAward = new SignPropAward(context, jsonArray.optJSONObject(i));
                // The label joins name, x, count and 个, so a name Card with num 3 gives Cardx3个.
                Award award = new Award(signPropAward.image, signPropAward.name + "x" + signPropAward.num + "个");
                awards.add(award);
            }
        }
    }

    public SignAward(Clothes clothes) {
        Award award = new Award(clothes.image, clothes.showName);
        awards.add(award);
    }
}
