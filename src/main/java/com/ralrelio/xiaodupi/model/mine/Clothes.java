/*
 * Models one wardrobe item: its layers as Cloth objects, excluded kinds, cover flags, picture URLs
 * and names. The JSON constructor reads wardrobe_id and show_type from the top level, the layers
 * from info.detail and the rest from info.main. toJSONObject writes the same nesting back, so a
 * stored item can be parsed again. Equality depends only on wardrobeId.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Clothes extends IModel implements Serializable {
    public boolean isWear;
    public String showType;
    public List<Cloth> clothList = new ArrayList<>();
    public List<String> excludeKind = new ArrayList<>();
    public boolean isCoverHead;
    public boolean isCoverBody;
    public boolean isCoverLeg;
    public String imageZip;
    public String image;
    public String imageLarge;
    public String kind;
    public String name;
    public String showName;
    public String wardrobeId;
    /**
     * No constructor in this class changes it, so it starts true.
     */
    public boolean isExist = true;
    public String uid;//衣柜对应的用户id
    public String rarity;
    public boolean isNew;
    public int gender;
    public boolean isSquare;

    public Clothes() {

    }

    /**
     * Keeps the given list itself, so later changes made by the caller show up in this object.
     */
    public Clothes(String kind, List<Cloth> clothList) {
        this.kind = kind;
        this.clothList = clothList;
    }

    /**
     * Throws when info, its detail array or main is absent, or when gender is not a number. Chest
     * catches this for each entry.
     */
    public Clothes(JSONObject jsonObject) throws Exception {
        showType = jsonObject.optString("show_type");
        wardrobeId = jsonObject.optString("wardrobe_id");

        // The parameter is reused: it first points at info, then at info.main.
        jsonObject = jsonObject.optJSONObject("info");
        JSONArray detailArray = jsonObject.optJSONArray("detail");
        for (int i = 0; i < detailArray.length(); i++) {
            JSONObject item = detailArray.optJSONObject(i);
            clothList.add(new Cloth(item));
        }
        jsonObject = jsonObject.optJSONObject("main");
        String strExclude = jsonObject.optString("exclude_kind");
        // An empty exclude_kind leaves excludeKind null rather than an empty list, while
        // "hair,coat" gives [hair, coat].
        if (strExclude.equals("")) {
            excludeKind = null;
        } else {
            String strExcludeArray[] = strExclude.split(",");
            for (String str : strExcludeArray) {
                excludeKind.add(str);
            }
        }
        if (jsonObject.optInt("is_cover_head") == 1) {
            isCoverHead = true;
        }
        if (jsonObject.optInt("is_cover_body") == 1) {
            isCoverBody = true;
        }
        if (jsonObject.optInt("is_cover_leg") == 1) {
            isCoverLeg = true;
        }
        // Gender arrives as a string and is converted; when it is empty it stays 0.
        if (!TextUtils.isEmpty(IModel.optString(jsonObject, "gender"))) {
            gender = Integer.valueOf(IModel.optString(jsonObject, "gender"));
        }
        imageZip = jsonObject.optString("image_zip");
        image = jsonObject.optString("image");
        imageLarge = jsonObject.optString("image_large");
        kind = jsonObject.optString("kind");
        rarity = jsonObject.optString("rarity");

        // Any non-zero is_square counts as true, unlike the cover flags, which need exactly 1.
        isSquare = jsonObject.optInt("is_square") == 0 ? false : true;
        name = jsonObject.optString("name");
        showName = jsonObject.optString("show_name");
    }

    /**
     * Clothes对象转成JSONObject
     *
     * @param clothes Clothes对象
     * @return JSONObject对象
     */
    public static JSONObject toJSONObject(Clothes clothes) {
        // Any JSONException is logged and null is returned, so callers must check the result.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wardrobe_id", clothes.wardrobeId);
            jsonObject.put("show_type", clothes.showType);

            JSONObject detailJsonObject = new JSONObject();
            JSONArray detailArrayJsonObject = new JSONArray();
            // Only the name and x, y and z of each layer are written; res is not part of the JSON.
            for (int i = 0; i < clothes.clothList.size(); i++) {
                Cloth cloth = clothes.clothList.get(i);
                JSONObject itemJsonObject = new JSONObject();
                itemJsonObject.put("name", cloth.name);
                itemJsonObject.put("x", cloth.x);
                itemJsonObject.put("y", cloth.y);
                itemJsonObject.put("z", cloth.z);
                detailArrayJsonObject.put(itemJsonObject);
            }
            detailJsonObject.put("detail", detailArrayJsonObject);

            JSONObject infoJsonObject = new JSONObject();
            StringBuilder stringBuilder = new StringBuilder();
            // Each kind gets a trailing comma and the last comma is removed, so [hair, coat]
            // becomes "hair,coat". An empty list and a null list both give "", which the
            // constructor reads back as null.
            if (clothes.excludeKind != null) {
                int size = clothes.excludeKind.size();
                for (int j = 0; j < size; j++) {
                    stringBuilder.append(clothes.excludeKind.get(j) + ",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
            } else {
                stringBuilder.append("");
            }
            infoJsonObject.put("exclude_kind", stringBuilder.toString());
            if (clothes.isCoverHead) {
                infoJsonObject.put("is_cover_head", 1);
            } else {
                infoJsonObject.put("is_cover_head", 0);
            }
            if (clothes.isCoverBody) {
                infoJsonObject.put("is_cover_body", 1);
            } else {
                infoJsonObject.put("is_cover_body", 0);
            }
            if (clothes.isCoverLeg) {
                infoJsonObject.put("is_cover_leg", 1);
            } else {
                infoJsonObject.put("is_cover_leg", 0);
            }
            // uid, isWear, isExist and isNew are not written, so they are lost on a round trip.
            infoJsonObject.put("image_zip", clothes.imageZip);
            infoJsonObject.put("image", clothes.image);
            infoJsonObject.put("image_large", clothes.imageLarge);
            infoJsonObject.put("kind", clothes.kind);
            infoJsonObject.put("name", clothes.name);
            infoJsonObject.put("show_type", clothes.showType);
            infoJsonObject.put("show_name", clothes.showName);
            // Written as a string to match the string the constructor parses.
            infoJsonObject.put("gender", String.valueOf(clothes.gender));
            infoJsonObject.put("rarity", clothes.rarity);
            infoJsonObject.put("is_square", clothes.isSquare ? 1 : 0);

            // main and detail share one object stored under info, mirroring the constructor's
            // reads.
            detailJsonObject.put("main", infoJsonObject);
            jsonObject.put("info", detailJsonObject);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Clothes)) {
            return false;
        }
        Clothes clothes = (Clothes) o;
        // Two items are equal when their wardrobe ids match, including when both are null; all
        // other fields are ignored.
        if (TextUtils.equals(clothes.wardrobeId, wardrobeId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置用户的id
     */
    public void setClothesUserId(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "Clothes{" +
                "isWear=" + isWear +
                ", showType='" + showType + '\'' +
                ", clothList=" + clothList +
                ", excludeKind=" + excludeKind +
                ", isCoverHead=" + isCoverHead +
                ", isCoverBody=" + isCoverBody +
                ", isCoverLeg=" + isCoverLeg +
                ", imageZip='" + imageZip + '\'' +
                ", image='" + image + '\'' +
                ", imageLarge='" + imageLarge + '\'' +
                ", kind='" + kind + '\'' +
                ", name='" + name + '\'' +
                ", showName='" + showName + '\'' +
                ", wardrobeId='" + wardrobeId + '\'' +
                '}';
    }
}
