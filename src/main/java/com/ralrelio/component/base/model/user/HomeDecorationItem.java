/*
 * Models a purchasable home decoration (avatar frame, bubble, background, face and similar) as
 * received from the server, with fields mapped from JSON keys by JsonField annotations. The type
 * string drives the behaviour: the payment-result methods from IDPPaySuccessUrlModel choose a
 * label, an image and a tip from it, and isBigItem groups items by it. Per-type rendering data
 * sits in the nested DecorationDetail, which can point to a ParticleInfo. Apart from those methods
 * and getUsing, the class is plain getters and setters with no shared state.
 */
package com.ralrelio.component.base.model.user;

import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import java.util.List;

import unnamed.JsonField;

public class HomeDecorationItem extends IModel implements IDPPaySuccessUrlModel {
    public static final String DEFAULT_DECORATE_ID = "0";
    /**
     * Chinese display labels that getDPPayName puts in front of the item name; only four of the
     * six tab types below have one.
     */
    public static final String STRING_AVATAR = "头像框";
    public static final String STRING_BACKGROUND = "背景";
    public static final String STRING_BUBBLE = "气泡";
    public static final String STRING_FACE = "表情";
    /**
     * Values of type for each decoration category; getDPPayName, getDPPayImage, getExtraTips and
     * isBigItem compare type against the same literals instead of these constants, so renaming a
     * value here does not change their branches.
     */
    public static final String TAB_AVATAR_BG = "avatar_border";
    public static final String TAB_BUBBLE = "bubble";
    public static final String TAB_COLORFUL_NICKNAME = "color_name";
    public static final String TAB_COMMENT = "comment_effect";
    public static final String TAB_FACE = "face";
    public static final String TAB_MINE_BG = "background";
    @JsonField("count_down_info")
    public CountDownInfo countDownInfo;
    @JsonField("create_datetime")
    public String createDatetime;
    @JsonField("crowd_funding_url")
    public String crowdFundingUrl;
    /**
     * currentPrice is filled from the JSON key price, while the field price below comes from
     * origin_price; isZeroPrice reads currentPrice.
     */
    @JsonField("price")
    public String currentPrice;
    @JsonField("extra")
    public DecorationDetail decorationDetail;
    @JsonField("disable_info")
    public DisableInfo disableInfo;
    @JsonField("id")
    public String id;
    @JsonField("image")
    public String image;
    @JsonField("is_bought")
    public int isBought;
    @JsonField("is_default")
    public Boolean isDefault = false;
    @JsonField("is_new")
    public int isNew;
    @JsonField("is_use")
    public Boolean isUsing = false;
    @JsonField("is_vip")
    public int isVip;
    @JsonField("name")
    public String name;
    @JsonField("origin_price")
    public String price;
    @JsonField("price_type")
    public String priceType;
    /**
     * remainTime and selected have no JsonField annotation, unlike the fields around them;
     * remainTime has a setter and selected is only a public field.
     */
    public long remainTime;
    public boolean selected;
    @JsonField("status")
    public String status;
    @JsonField("type")
    public String type;
    @JsonField("update_datetime")
    public String updateDatetime;

    @Override // com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel
    public String getDPPayName() {
        String typeLabel;
        // Switching on an empty string when type is null avoids the NullPointerException a String
        // switch throws on null; null and any unlisted type such as color_name or comment_effect
        // end up with no label.
        switch (this.type == null ? "" : this.type) {
            case "background":
                typeLabel = STRING_BACKGROUND;
                break;
            case "bubble":
                typeLabel = STRING_BUBBLE;
                break;
            case "face":
                typeLabel = STRING_FACE;
                break;
            case "avatar_border":
                typeLabel = STRING_AVATAR;
                break;
            default:
                typeLabel = "";
                break;
        }
        // Example: type bubble and name Rose give the bubble label, a middle dot, then Rose; with
        // no label the bare name is returned, even when it is null.
        return TextUtils.isEmpty(typeLabel) ? this.name : typeLabel + "·" + this.name;
    }

    @Override // com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel
    public String getDPPayImage() {
        // Avatar borders are shown by the frame URL in decorationDetail, falling back to an empty
        // string when extra was absent; every other type, including null, uses the preview image
        // field.
        return TextUtils.equals(getType(), "avatar_border") ? getDecorationDetail() != null ? getDecorationDetail().getUrl() : "" : this.image;
    }

    @Override // com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel
    public String getDPPayLottie() {
        return "";
    }

    @Override // com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel
    public boolean showSureBtn() {
        return true;
    }

    @Override // com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel
    public String getExtraTips() {
        // Face items get no extra tip; every other type, including null, gets the fixed tip text.
        return TextUtils.equals(getType(), "face") ? "" : "～已经自动更换啦～";
    }

    public CountDownInfo getCountDownInfo() {
        return this.countDownInfo;
    }

    public String getCreateDatetime() {
        return this.createDatetime;
    }

    public String getCrowdFundingUrl() {
        return this.crowdFundingUrl;
    }

    public String getCurrentPrice() {
        return this.currentPrice;
    }

    public DecorationDetail getDecorationDetail() {
        return this.decorationDetail;
    }

    public Boolean getDefault() {
        return this.isDefault;
    }

    public DisableInfo getDisableInfo() {
        return this.disableInfo;
    }

    public String getId() {
        return this.id;
    }

    public int getIsBought() {
        return this.isBought;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public String getName() {
        return this.name;
    }

    public String getPreviewImage() {
        return this.image;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceType() {
        return this.priceType;
    }

    public long getRemainTime() {
        return this.remainTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdateDatetime() {
        return this.updateDatetime;
    }

    /**
     * Treats a null isUsing as not in use, so callers can unbox the result without a null check.
     */
    public Boolean getUsing() {
        Boolean bool = this.isUsing;
        return bool == null ? Boolean.valueOf(false) : bool;
    }

    /**
     * Only bubble and background count as big items; a null type gives false because
     * TextUtils.equals accepts null.
     */
    public boolean isBigItem() {
        return TextUtils.equals(this.type, "bubble") || TextUtils.equals(this.type, "background");
    }

    /**
     * Exact string match: "0" counts as zero price, but "0.00", "0.0" or null do not.
     */
    public boolean isZeroPrice() {
        return TextUtils.equals(this.currentPrice, "0");
    }

    public void setCountDownInfo(CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setCrowdFundingUrl(String crowdFundingUrl) {
        this.crowdFundingUrl = crowdFundingUrl;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDecorationDetail(DecorationDetail decorationDetail) {
        this.decorationDetail = decorationDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUsing(Boolean isUsing) {
        this.isUsing = isUsing;
    }

    /**
     * Per-type rendering data from the extra key; which fields are filled depends on the
     * decoration type, and for avatar borders url is what getDPPayImage shows. As a non-static
     * inner class, each instance is tied to an enclosing HomeDecorationItem.
     */
    public class DecorationDetail {
        @JsonField("bg_animation_list")
        public List<BackgroundAnimation> backgroundAnimations;
        @JsonField("animation_list")
        public List<BubbleAnimation> bubbleAnimations;
        @JsonField("bubble_info")
        public BubbleInfo bubbleInfo;
        @JsonField("color_list")
        public List<String> colorList;
        @JsonField("left_url")
        public String leftUrl;
        @JsonField("particle_info")
        public ParticleInfo particleInfo;
        @JsonField("right_url")
        public String rightUrl;
        @JsonField("text_color")
        public String textColor;
        @JsonField("url")
        public String url;

        public DecorationDetail() {
        }

        public List<BackgroundAnimation> getBackgroundAnimations() {
            return this.backgroundAnimations;
        }

        public List<BubbleAnimation> getBubbleAnimations() {
            return this.bubbleAnimations;
        }

        public BubbleInfo getBubbleInfo() {
            return this.bubbleInfo;
        }

        public List<String> getColorList() {
            return this.colorList;
        }

        public String getLeftUrl() {
            return this.leftUrl;
        }

        public ParticleInfo getParticleInfo() {
            return this.particleInfo;
        }

        public String getRightUrl() {
            return this.rightUrl;
        }

        public String getTextColor() {
            return this.textColor;
        }

        public String getUrl() {
            return this.url;
        }

        public void setBackgroundAnimations(List<BackgroundAnimation> backgroundAnimations) {
            this.backgroundAnimations = backgroundAnimations;
        }

        public void setBubbleAnimations(List<BubbleAnimation> bubbleAnimations) {
            this.bubbleAnimations = bubbleAnimations;
        }

        public void setBubbleInfo(BubbleInfo bubbleInfo) {
            this.bubbleInfo = bubbleInfo;
        }

        public void setLeftUrl(String leftUrl) {
            this.leftUrl = leftUrl;
        }

        public void setParticleInfo(ParticleInfo particleInfo) {
            this.particleInfo = particleInfo;
        }

        public void setRightUrl(String rightUrl) {
            this.rightUrl = rightUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Particle effect settings reached through DecorationDetail.particleInfo; isTop is kept as the
     * int it arrives as, not converted to a boolean.
     */
    public class ParticleInfo {
        @JsonField("is_top")
        public int isTop;
        @JsonField("particle_url")
        public String particleUrl;
        @JsonField("particle_xml")
        public String particleXml;

        public ParticleInfo() {
        }

        public int getIsTop() {
            return this.isTop;
        }

        public String getParticleUrl() {
            return this.particleUrl;
        }

        public String getParticleXml() {
            return this.particleXml;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setParticleUrl(String particleUrl) {
            this.particleUrl = particleUrl;
        }

        public void setParticleXml(String particleXml) {
            this.particleXml = particleXml;
        }
    }
}
