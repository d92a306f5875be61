/*
 * Holds one food entry for calorie counting, filled from a JSON object by the two-argument
 * constructor and passed between Android components through Parcelable. The CREATOR rebuilds an
 * instance by reading fields in the order writeToParcel writes them, and toJson turns the entry
 * back into a JSON object.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 热量计算
 */
public class LevelCalorie  extends IModel  implements Parcelable {
    public String name;//饭名字
    public String unit;//计量单位

    /**
     * Reads name, unit, calorie, count, quantity and checked in the same sequence writeToParcel
     * writes them; changing the order or type on either side shifts every later field.
     */
    public static final Creator<LevelCalorie> CREATOR = new Parcelable.Creator<LevelCalorie>() {
        public LevelCalorie createFromParcel(Parcel in) {
            LevelCalorie levelCalorie = new LevelCalorie();
            levelCalorie.name = in.readString();
            levelCalorie.unit = in.readString();
            levelCalorie.calorie = in.readInt();
            levelCalorie.count = in.readInt();
            levelCalorie.quantity = in.readFloat();
            levelCalorie.checked = in.readInt();
            return levelCalorie;
        }

        public LevelCalorie[] newArray(int size) {
            return new LevelCalorie[size];
        }
    };
    public int calorie;//卡路里
    public int count;
    public float quantity;//计算用的数量
    public int checked;
    public String status;
    public String type;

    public LevelCalorie() {
    }

    public LevelCalorie(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        name = jsonObject.optString("name");
        unit = jsonObject.optString("unit");
        calorie = jsonObject.optInt("calorie");
        count = jsonObject.optInt("count");
        // optDouble falls back to 0 when the key is missing or not numeric, and the result is
        // narrowed to float, so 1.25 stays 1.25.
        quantity = (float) jsonObject.optDouble("quantity", 0);
        checked = jsonObject.optInt("checked");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将数据格式化成json格式
     * @return
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null status or type is left out.
        // A NaN or infinite quantity makes put throw; the catch below then leaves every key after
        // quantity unwritten.
        try {
            jsonObject.put("name", name);
            jsonObject.put("unit", unit);
            jsonObject.put("quantity", quantity);
            jsonObject.put("calorie", calorie);
            jsonObject.put("checked", checked);
            jsonObject.put("status", status);
            jsonObject.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeInt(calorie);
        dest.writeInt(count);
        dest.writeFloat(quantity);
        dest.writeInt(checked);
    }
}
