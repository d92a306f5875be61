/*
 * Represents one shop parsed from JSON: its id, owner uid, name, description and icon, plus sales
 * and score counts, owner user info, a product list and friend status. The JSON constructor builds
 * one ProductInfo for each entry in item_list. It substitutes DEFAULT_DESCRIPTION when the
 * description is blank, and decodes friend_info through JsonParser into a FriendInfo. Only id,
 * uid, icon, name and description travel through a Parcel, and CREATOR rebuilds a ShopInfo from
 * those five strings.
 */
package com.ralrelio.xiaodupi.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonParser;
import com.google.gson.annotations.SerializedName;

public class ShopInfo extends IModel implements Parcelable {

    /**
     * Only these five fields carry Gson key names; the other fields are filled by the JSON
     * constructor.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String description;
    @SerializedName("icon")
    public String icon;
    public int eggCount;           //蛋的数量
    public int flowerCount;        //花的数量
    public int score;
    public int saleGold;           //销售金额
    public int saleNum;            //销售份数
    public UserInfo userInfo;
    public List<ProductInfo> productList; //该店商品列表
    public FriendInfo friendInfo;

    /**
     * Shown in place of an empty or whitespace-only description.
     */
    public static final String DEFAULT_DESCRIPTION = "这家伙很懒的噢！什么都不愿意写～";

    public ShopInfo() {

    }

    public ShopInfo(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        uid = jsonObject.optString("uid");
        name = jsonObject.optString("name");
        description = jsonObject.optString("desc");
        icon = jsonObject.optString("icon");
        saleNum = jsonObject.optInt("sale_num");
        eggCount = jsonObject.optInt("egg");
        flowerCount = jsonObject.optInt("flower");
        saleGold = jsonObject.optInt("sale_gold");
        score = jsonObject.optInt("score");

        // The nested user_info object is passed straight into UserInfo's constructor.
        userInfo = new UserInfo(optJSONObject(jsonObject, "user_info"));
        productList = new ArrayList<>();

        // Each element of item_list becomes one ProductInfo, in array order.
        JSONArray array = optJSONArray(jsonObject, "item_list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObj = array.optJSONObject(i);
            ProductInfo productInfo = new ProductInfo(jsonObj);
            productList.add(productInfo);
        }

        // Trimming first means a description of only spaces also gets the default text.
        if(description.trim().equals("")) {
            description = DEFAULT_DESCRIPTION;
        }
        // Converts the nested friend_info object back to a string so JsonParser can map it into a
        // FriendInfo by its Gson keys.
        friendInfo = JsonParser.getInstance().fromJson(optJSONObject(jsonObject, "friend_info").toString(), FriendInfo.class);

    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    /**
     * Builds an empty ShopInfo and lets readFromParcel fill it. The counts, userInfo, productList
     * and friendInfo are not restored and keep their default values.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.readFromParcel(in);
            return shopInfo;
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    /**
     * Writes id, uid, icon, name and description in that order; readFromParcel must read them back
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(description);
    }

    /**
     * 从序列化后的对象中获取属性的对象
     * 将写入的顺序和读出的顺序保持一致
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        uid = in.readString();
        icon = in.readString();
        name = in.readString();
        description = in.readString();
    }

    /**
     * Two shops are equal when their id strings match; any object that is not a ShopInfo is never
     * equal.
     */
    @Override
    public boolean equals(Object t) {
        if (t instanceof ShopInfo) {
            return id.equals(((ShopInfo) t).id);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
