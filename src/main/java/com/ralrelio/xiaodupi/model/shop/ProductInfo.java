/*
 * Describes one shop product parsed from JSON through IModel's opt helpers. Most values, including
 * price, count and sold count, are kept as strings exactly as received; only score is an int.
 * Image entries are reduced to their url strings, and the product reports itself under the type
 * "store_item" with its id.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReportParams;

public class ProductInfo extends IModel implements ReportParams {
    /**
     * Values compared against the status field: SOLD means the product is listed, SOLD_OUT means
     * it is not listed because it has sold out.
     */
    public static final String SOLD = "sold";               //已经列架
    public static final String SOLD_OUT = "sold_out";       //没有列架(售罄)

    public String id;           //产品id
    public String storeId;      //店铺id
    public String createDatetime;
    public String updateDatetime;
    public int score;
    public String name;         //产品名字
    public String nameWord;     //产品描述
    public String firstImageUrl;//产品封面Url
    public ArrayList<String> imageList;             //产品Url
    /**
     * The price and the egg, flower and count fields are stored as strings, so callers parse them
     * before doing arithmetic.
     */
    public String price;        //产品价钱
    public String egg;          //蛋
    public String flower;       //花
    public String num;          //产品数量
    public String soldNum;      //已售份数
    public String status;       //产品状态

    /**
     * Leaves every field null or 0, and imageList stays null.
     */
    public ProductInfo() {

    }

    public ProductInfo(JSONObject jsonObject) {
        id = optString(jsonObject, "id");
        storeId = optString(jsonObject,"store_id");
        name = optString(jsonObject,"name");
        nameWord = optString(jsonObject,"name_word");
        firstImageUrl = optString(jsonObject,"first_image_url");
        price = optString(jsonObject,"price");
        num = optString(jsonObject,"num");
        soldNum = optString(jsonObject,"sold_num");
        status = optString(jsonObject,"status");
        createDatetime = optString(jsonObject,"create_datetime");
        updateDatetime = optString(jsonObject,"update_datetime");
        egg = optString(jsonObject,"egg");
        flower = optString(jsonObject,"flower");
        score = optInt(jsonObject,"score");
        JSONArray jsonArray = optJSONArray(jsonObject, "image_list");
        // imageList is created only when image_list has at least one element; if it is missing or
        // empty, the field stays null rather than holding an empty list.
        if (jsonArray != null && jsonArray.length()>0) {
            imageList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is an object, and only its "url" value is kept, so an array
                // of two objects yields two url strings in order.
                JSONObject object = optJSONObject(jsonArray,i);
                imageList.add(optString(object,"url"));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getNameWord() {
        return nameWord;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getEgg() {
        return egg;
    }

    public String getFlower() {
        return flower;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                ", id=" + id +
                ", storeId=" + storeId +
                ", name='" + name + '\'' +
                ", nameWord='" + nameWord + '\'' +
                ", firstImageUrl='" + firstImageUrl + '\'' +
                ", price=" + price +
                ", num=" + num +
                ", soldNum=" + soldNum +
                ", status='" + status + '\'' +
                ", createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", egg=" + egg +
                ", flower=" + flower +
                ", score=" + score +
                ", imageList=" + imageList +
                '}';
    }

    /**
     * Together with getReportId, identifies this product as a "store_item" with its id.
     */
    @Override
    public String getReportType() {
        return "store_item";
    }

    @Override
    public String getReportId() {
        return id;
    }
}
