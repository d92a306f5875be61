/*
 * Holds the full gift catalogue entry as parsed from JSON, including prices, stock, dates and
 * status. Most numeric-looking values are kept as strings. It also feeds the pay-success display
 * through IDPPaySuccessUrlModel, supplying the animation zip, a labelled name and the image. clone
 * is widened to public and gives a shallow copy.
 */
package com.ralrelio.component.base.model.user;

import android.text.TextUtils;

import unnamed.JsonField;

public class GiftModel implements Cloneable, IDPPaySuccessUrlModel {

    @JsonField("id")
    public String id;
    @JsonField("begin_datetime")
    public String beginDatetime;
    @JsonField("user_number")
    public String userNumber;
    @JsonField("name")
    public String name;
    @JsonField("order_num")
    public String orderNum;
    @JsonField("level")
    public String level;
    @JsonField("create_datetime")
    public String createDatetime;
    @JsonField("crowd_funding_num")
    public int crowdFundingNum;
    @JsonField("image")
    public String image;
    @JsonField("small_image")
    public String smallImage;
    @JsonField("disabled")
    public String disabled;
    @JsonField("is_rmb_pay")
    public String isRmbPay;
    @JsonField("is_new")
    public boolean isNew;
    @JsonField("rmb_price")
    public String rmbPrice;
    @JsonField("price_info")
    public PriceInfo priceInfo;
    @JsonField("zip")
    public String zipUrl;
    @JsonField("status")
    public String status;
    @JsonField("remain_buy_num")
    public int remainBuyNum;
    @JsonField("expire_time")
    public long expireTime;


    /**
     * The zip location doubles as the animation shown after payment.
     */
    @Override
    public String getDPPayLottie() {
        return zipUrl;
    }

    @Override
    public String getDPPayName() {
        // Puts a fixed gift label before the name from getName, so a null name appears as "null".
        return "礼物·" + getName();
    }

    @Override
    public String getDPPayImage() {
        return image;
    }

    /**
     * Always asks for the confirm button, and getExtraTips always returns null, so gifts add no
     * extra tip text.
     */
    @Override
    public boolean showSureBtn() {
        return true;
    }

    @Override
    public String getExtraTips() {
        return null;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same PriceInfo instance as the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getBeginDatetime() {
        return beginDatetime;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public int getCrowdFundingNum() {
        return crowdFundingNum;
    }

    public String getDisabled() {
        return disabled;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsRmbPay() {
        return isRmbPay;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public int getRemainBuyNum() {
        return remainBuyNum;
    }

    public String getRmbPrice() {
        return rmbPrice;
    }

    public void setCrowdFundingNum(int crowdFundingNum) {
        this.crowdFundingNum = crowdFundingNum;
    }

    /**
     * Falls back to the large image when smallImage is null or empty, so callers still get an
     * image location if one is set.
     */
    public String getSmallImage() {
        return TextUtils.isEmpty(smallImage) ? image : smallImage;
    }

    public String getStatus() {
        return status;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setRemainBuyNum(int remainBuyNum) {
        this.remainBuyNum = remainBuyNum;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
