/*
 * Builds a shop page model from a JSONObject: title strings, a list of ShopItem entries and the
 * payment types to offer. A static map, filled once in the static initializer, links each
 * payment-type key to a PayType with its icon resource and display name. The constructor keeps the
 * payment_list keys that the map knows, in list order. It adds the map's shared PayType instances
 * to payTypes, not copies.
 */
package com.ralrelio.share.pay.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;

public class ShopContent {
    public String title;
    public String detailTitle;
    public List<ShopItem> shopItems;
    public List<PayType> payTypes = new ArrayList<>();

    public final static String PAY_TYPE_WEIXIN = "weiXinApp";
    public final static String PAY_TYPE_QQ = "QQApp";
    public final static String PAY_TYPE_WEIXIN_QUICK_RESPONSE = "weiXinQuickResponse";
    public final static String PAY_TYPE_QQ_QUICK_RESPONSE = "QQQuickResponse";
    public final static String PAY_TYPE_XDP_COIN = "duPiCoin";
    /**
     * Shared by every ShopContent, because each instance's payTypes list holds these same PayType
     * objects.
     */
    public static Map<String,PayType> allPayTypes = new HashMap<>();
    static {
        PayType weixin = new PayType();
        weixin.payIcon = R.drawable.pay_weixin_icon;
        weixin.payName = "微信支付";

        PayType qq = new PayType();
        qq.payIcon = R.drawable.pay_qq_icon;
        qq.payName = "QQ支付";

        PayType weixinQuick = new PayType();
        weixinQuick.payIcon = R.drawable.pay_weixin_quick_icon;
        weixinQuick.payName = "微信扫码支付";

        PayType qqQuick = new PayType();
        qqQuick.payIcon = R.drawable.pay_qq_quick_icon;
        qqQuick.payName = "QQ扫码支付";

        PayType donPiCoin = new PayType();
        donPiCoin.payIcon = R.drawable.zf_image_dupibi;
        donPiCoin.payName = "芝士币支付";

        allPayTypes.put(PAY_TYPE_WEIXIN,weixin);
        allPayTypes.put(PAY_TYPE_QQ,qq);
        allPayTypes.put(PAY_TYPE_WEIXIN_QUICK_RESPONSE,weixinQuick);
        allPayTypes.put(PAY_TYPE_QQ_QUICK_RESPONSE,qqQuick);
        allPayTypes.put(PAY_TYPE_XDP_COIN,donPiCoin);
    }

    public ShopContent(Context context,JSONObject jsonObject) {
        // optString returns an empty string for an absent key, so title and detailTitle are never
        // null. jsonObject itself must be non-null.
        title = jsonObject.optString("title");
        detailTitle = jsonObject.optString("member_title");

        shopItems = new ArrayList<>();
        payTypes = new ArrayList<>();
        JSONArray itemJSONArray = jsonObject.optJSONArray("member_shop_list");
        if (itemJSONArray != null && itemJSONArray.length() > 0) {
            for (int i = 0; i < itemJSONArray.length(); i++) {
                JSONObject itemJsonObj = itemJSONArray.optJSONObject(i);
                // Elements that are not JSON objects come back null from optJSONObject and are
                // skipped.
                if(itemJsonObj!=null) {
                    ShopItem shopItem = new ShopItem(itemJsonObj);
                    shopItems.add(shopItem);
                }
            }
        }

        JSONArray payTypeJSONObjList = jsonObject.optJSONArray("payment_list");
        if(payTypeJSONObjList!=null && payTypeJSONObjList.length()>0){
            for(int j=0;j<payTypeJSONObjList.length();j++){
                String payTypeStr = payTypeJSONObjList.optString(j);
                // Unknown keys fail this check and are dropped. A key listed twice adds the same
                // PayType twice.
                if(allPayTypes.containsKey(payTypeStr)){
                    PayType payType = allPayTypes.get(payTypeStr);
                    // Writes into the shared PayType, so the value is visible through allPayTypes
                    // and every ShopContent holding that object. It always equals the key the
                    // object is stored under.
                    payType.payDataName = payTypeStr;
                    payTypes.add(payType);
                }
            }
        }
    }
}
