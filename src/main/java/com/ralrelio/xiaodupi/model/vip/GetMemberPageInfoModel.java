/*
 * Models the member page response: membership flags and expiry datetimes, the purchasable member
 * plans, payment names and two gift offers, all filled through JSON field annotations. Each
 * MemberShop plan builds a DPPayModel for checkout, and its optional DiscountInfo replaces the
 * price, type and id. getLatestMemberDate takes the later of the ordinary and yearly expiry
 * strings and trims it to its first ten characters.
 */
package com.ralrelio.xiaodupi.model.vip;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.DPPayable;
import unnamed.DPPayModel;
import unnamed.JsonField;
import unnamed.TimeFormatter;

public class GetMemberPageInfoModel {
    @JsonField("gift_info")
    public VipGiftInfo giftInfo;
    @JsonField("is_vip")
    public boolean isVip;
    /**
     * isVip and isYearVip are separate flags, each with its own expiry string. getLatestMemberDate
     * reads both strings but neither flag.
     */
    @JsonField("is_year_vip")
    public boolean isYearVip;
    @JsonField("member_expire_datetime")
    public String memberDatetime;
    @JsonField("member_shop_list")
    public List<MemberShop> memberShopList;
    @JsonField("payment_list")
    public ArrayList<String> paymentList;
    @JsonField("season_gift_info")
    public VipSeasonGift seasonGiftInfo;
    @JsonField("year_member_expire_datetime")
    public String yearMemberDatetime;

    /**
     * Discount attached to a plan. When present, its price, goods_type and shop_id override the
     * plan's own values in generateDPPayModel. It is a non-static inner class, so it needs an
     * enclosing GetMemberPageInfoModel instance.
     */
    public class DiscountInfo {
        @JsonField("button_image")
        public String buttonImage;
        @JsonField("count_num")
        public int countNum;
        @JsonField("discount_expire_time")
        public long discountExpireTime;
        @JsonField("expire_time")
        public long expireTime;
        @JsonField("pay_message")
        public String payMessage;
        @JsonField("price")
        public float price;
        @JsonField("shop_id")
        public String shopId;
        @JsonField("goods_type")
        public String type;
        @JsonField("use_num")
        public int useNum;

        public DiscountInfo() {
        }
    }

    /**
     * One benefit row of a plan. Its level lets two benefits be compared.
     */
    public static class Interest {
        @JsonField("image")
        public String image;
        @JsonField("image_name")
        public String imageName;
        @JsonField("is_gray")
        public boolean isGray;
        @JsonField("level")
        public int level;
        @JsonField("name")
        public String name;

        public String getImage() {
            return this.image;
        }

        public String getImageName() {
            return this.imageName;
        }

        public int getLevel() {
            return this.level;
        }

        public String getName() {
            return this.name;
        }

        public boolean isGray() {
            return this.isGray;
        }

        /**
         * Only a strictly greater level counts: level 3 against 2 gives true, and equal levels
         * give false. A null argument throws NullPointerException.
         */
        public boolean isUpgrade(Interest interest) {
            return this.level > interest.level;
        }

        public void setGray(boolean isGray) {
            this.isGray = isGray;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A purchasable member plan that also answers the DPPayable methods overridden below.
     */
    public static class MemberShop implements DPPayable {
        @JsonField("apple_key")
        public String appleKey;
        @JsonField("button_text")
        public String buttonText;
        @JsonField("create_datetime")
        public String createDatetime;
        @JsonField("crowd_funding_url")
        public String crowdFundingUrl;
        @JsonField("discount_info")
        public DiscountInfo discountInfo;
        @JsonField("expire_time")
        public String expireTime;
        @JsonField("id")
        public String id;
        /**
         * Benefits of the plan. Two entries can be compared with Interest.isUpgrade.
         */
        @JsonField("interests_list")
        public List<Interest> interestList;
        @JsonField("interests_title")
        public String interestsTitle;
        @JsonField("is_selected")
        public boolean isSelected;
        @JsonField("member_id")
        public String memberId;
        @JsonField("name")
        public String name;
        @JsonField("purchase_price")
        public String purchasePrice;
        @JsonField("sell_price")
        public String sellPrice;
        @JsonField("short_name")
        public String shortName;
        @JsonField("status")
        public String status;
        @JsonField("update_datetime")
        public String updateDatetime;

        public String getAppleKey() {
            return this.appleKey;
        }

        public String getButtonText() {
            return this.buttonText;
        }

        public String getCreateDatetime() {
            return this.createDatetime;
        }

        public String getCrowdFundingUrl() {
            return this.crowdFundingUrl;
        }

        /**
         * The base model parses sellPrice through BigDecimal, so sellPrice must be a decimal
         * string. A null or non-numeric value throws here, before any discount is checked.
         */
        public DPPayModel generateDPPayModel() {
            DPPayModel dPPayModel = new DPPayModel();
            dPPayModel.type = "member";
            dPPayModel.name = getName();
            dPPayModel.price = new BigDecimal(getSellPrice()).floatValue();
            dPPayModel.count = 1;
            dPPayModel.id = getId();
            // A discount overwrites price, type and id, while name and count stay. For example,
            // sellPrice "30" with a discount price of 18.0 yields price 18.0 and the discount's
            // shop id in place of the plan id.
            if (this.discountInfo != null) {
                dPPayModel.price = this.discountInfo.price;
                dPPayModel.type = this.discountInfo.type;
                dPPayModel.id = this.discountInfo.shopId;
            }
            return dPPayModel;
        }

        public int getDPPayImage() {
            return 0;
        }

        @Override
        public String getDPPayName() {
            // Wraps the plan name in a fixed prefix and suffix. A null name shows up as the text
            // "null".
            return "VIP·" + this.name + "会员";
        }

        public DiscountInfo getDiscountInfo() {
            return this.discountInfo;
        }

        /**
         * Drops the fraction only when it is zero at two decimal places. "12.00" gives 1200 ==
         * 1200 and returns "12", while "12.50" gives 1250 != 1200 and returns "12.50" unchanged.
         * Throws if sellPrice is null or not numeric.
         */
        public String getDisplaySellPrice() {
            float parseFloat = Float.parseFloat(this.sellPrice);
            return ((int) (100.0f * parseFloat)) == ((int) parseFloat) * 100 ? String.valueOf((int) parseFloat) : this.sellPrice;
        }

        public String getExpireTime() {
            return this.expireTime;
        }

        @Override
        public String getExtraTips() {
            // The same fixed text is returned for every plan.
            return "～恭喜成为VIP会员～";
        }

        public String getId() {
            return this.id;
        }

        public List<Interest> getInterestList() {
            return this.interestList;
        }

        public String getInterestsTitle() {
            return this.interestsTitle;
        }

        public String getMemberId() {
            return this.memberId;
        }

        public String getName() {
            return this.name;
        }

        public String getPurchasePrice() {
            return this.purchasePrice;
        }

        public String getSellPrice() {
            return this.sellPrice;
        }

        public String getShortName() {
            return this.shortName;
        }

        public String getStatus() {
            return this.status;
        }

        public String getUpdateDatetime() {
            return this.updateDatetime;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void setCrowdFundingUrl(String crowdFundingUrl) {
            this.crowdFundingUrl = crowdFundingUrl;
        }

        /**
         * Setting null makes generateDPPayModel fall back to the plan's own price, type and id.
         */
        public void setDiscountInfo(DiscountInfo discountInfo) {
            this.discountInfo = discountInfo;
        }

        public void setInterestList(List<Interest> interestList) {
            this.interestList = interestList;
        }

        /**
         * Unboxes the argument, so passing null throws NullPointerException.
         */
        public void setSelected(Boolean bool) {
            this.isSelected = bool.booleanValue();
        }

        @Override
        public boolean showSureBtn() {
            return false;
        }
    }

    /**
     * Gift offer on the page. can_receive_num is stored as leftTime. Like DiscountInfo, it is a
     * non-static inner class.
     */
    public class VipGiftInfo {
        @JsonField("begin_date")
        public String beginDate;
        @JsonField("end_date")
        public String endDate;
        @JsonField("id")
        public String giftId;
        @JsonField("image")
        public String image;
        @JsonField("is_received")
        public boolean isReceived;
        @JsonField("can_receive_num")
        public int leftTime;
        @JsonField("name")
        public String name;
        @JsonField("text_color")
        public String textColor;

        public VipGiftInfo() {
        }
    }

    /**
     * Same shape as VipGiftInfo with an added intro text, filled from season_gift_info.
     */
    public class VipSeasonGift {
        @JsonField("begin_date")
        public String beginDate;
        @JsonField("end_date")
        public String endDate;
        @JsonField("id")
        public String giftId;
        @JsonField("image")
        public String image;
        @JsonField("intro")
        public String intro;
        @JsonField("is_received")
        public boolean isReceived;
        @JsonField("can_receive_num")
        public int leftTime;
        @JsonField("name")
        public String name;
        @JsonField("text_color")
        public String textColor;

        public VipSeasonGift() {
        }
    }

    public VipGiftInfo getGiftInfo() {
        return this.giftInfo;
    }

    /**
     * With both strings set, the one with the larger TimeFormatter millis wins, and a tie goes to
     * the yearly one. With only one set, that one is used. With neither set, the result stays
     * empty.
     */
    public String getLatestMemberDate() {
        String str = "";
        if (!TextUtils.isEmpty(this.yearMemberDatetime) && !TextUtils.isEmpty(this.memberDatetime)) {
            str = TimeFormatter.toMillis(this.memberDatetime) > TimeFormatter.toMillis(this.yearMemberDatetime) ? this.memberDatetime : this.yearMemberDatetime;
        } else if (TextUtils.isEmpty(this.yearMemberDatetime)) {
            if (!TextUtils.isEmpty(this.memberDatetime)) {
                str = this.memberDatetime;
            }
        } else if (!TextUtils.isEmpty(this.yearMemberDatetime)) {
            str = this.yearMemberDatetime;
        }
        // Keeps the first ten characters, so a non-empty chosen string must be at least ten long
        // or substring throws. An empty choice is returned as is.
        return str.length() > 0 ? str.substring(0, 10) : str;
    }

    public String getMemberDatetime() {
        return this.memberDatetime;
    }

    public List<MemberShop> getMemberShopList() {
        return this.memberShopList;
    }

    public ArrayList<String> getPaymentList() {
        return this.paymentList;
    }

    public VipSeasonGift getSeasonGiftInfo() {
        return this.seasonGiftInfo;
    }

    public String getYearMemberDatetime() {
        return this.yearMemberDatetime;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public boolean isYearVip() {
        return this.isYearVip;
    }

    public void setGiftInfo(VipGiftInfo vipGiftInfo) {
        this.giftInfo = vipGiftInfo;
    }

    public void setMemberDatetime(String memberDatetime) {
        this.memberDatetime = memberDatetime;
    }

    public void setMemberShopList(List<MemberShop> memberShopList) {
        this.memberShopList = memberShopList;
    }

    public void setSeasonGiftInfo(VipSeasonGift vipSeasonGift) {
        this.seasonGiftInfo = vipSeasonGift;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setYearMemberDatetime(String yearMemberDatetime) {
        this.yearMemberDatetime = yearMemberDatetime;
    }

    public void setYearVip(boolean isYearVip) {
        this.isYearVip = isYearVip;
    }
}
