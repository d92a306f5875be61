/*
 * Holds one gift's detail record: its ids and image, a flag for whether it is the current page,
 * and a list of per-day entries held in the nested DetailListInfoBean. Every field is public and
 * tagged with its JSON key, so it can be filled through those tags or through the setters, and no
 * method checks or converts anything. toString prints the whole tree, nesting each entry's own
 * output.
 */
package com.ralrelio.xiaodupi.model.sign;

import java.util.List;

import unnamed.JsonField;

public class GiftDetail {

    @JsonField("id")
    public String id;
    /**
     * Benefit id of the record; each nested entry carries its own benefitId too, and nothing here
     * checks that the two agree.
     */
    @JsonField("benefit_id")
    public String benefitId;
    @JsonField("image")
    public String image;
    /**
     * The key is is_now_page, while the accessors are getIsNowPage and setIsNowPage rather than
     * the usual isX pair.
     */
    @JsonField("is_now_page")
    public boolean isNowPage;
    /**
     * Stays null until set or filled from the detail_list_info key, so callers iterating it must
     * handle null.
     */
    @JsonField("detail_list_info")
    public List<DetailListInfoBean> detailListInfo;

    public String getBenefitId() {
        return benefitId;
    }

    public List<DetailListInfoBean> getDetailListInfo() {
        return detailListInfo;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public boolean getIsNowPage() {
        return isNowPage;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public void setDetailListInfo(List<DetailListInfoBean> detailListInfo) {
        this.detailListInfo = detailListInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsNowPage(boolean isNowPage) {
        this.isNowPage = isNowPage;
    }

    /**
     * Appends detailListInfo by string concatenation, so a null list prints as null and a standard
     * list prints each bean's own toString.
     */
    @Override
    public String toString() {
        return "GiftDetail{" +
                "id='" + id + '\'' +
                ", benefitId='" + benefitId + '\'' +
                ", image='" + image + '\'' +
                ", isNowPage=" + isNowPage +
                ", detailListInfo=" + detailListInfo +
                '}';
    }

    /**
     * One entry of the detail list; static, so it can be built without an enclosing GiftDetail.
     */
    public static class DetailListInfoBean {

        @JsonField("id")
        public String id;
        @JsonField("benefit_id")
        public String benefitId;
        @JsonField("award")
        public String award;
        @JsonField("award_type")
        public String awardType;
        /**
         * The count is kept as text, as are award and state; only day is numeric.
         */
        @JsonField("num")
        public String num;
        @JsonField("show_award_name")
        public String showAwardName;
        @JsonField("show_award_pic")
        public String showAwardPic;
        @JsonField("state")
        public String state;
        /**
         * The only int field, so it reads as 0 until it is set.
         */
        @JsonField("day")
        public int day;

        public String getAward() {
            return award;
        }

        public String getAwardType() {
            return awardType;
        }

        public String getBenefitId() {
            return benefitId;
        }

        public int getDay() {
            return day;
        }

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getShowAwardName() {
            return showAwardName;
        }

        public String getShowAwardPic() {
            return showAwardPic;
        }

        public String getState() {
            return state;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public void setBenefitId(String benefitId) {
            this.benefitId = benefitId;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setShowAwardName(String showAwardName) {
            this.showAwardName = showAwardName;
        }

        public void setShowAwardPic(String showAwardPic) {
            this.showAwardPic = showAwardPic;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "DetailListInfoBean{" +
                    "id='" + id + '\'' +
                    ", benefitId='" + benefitId + '\'' +
                    ", award='" + award + '\'' +
                    ", awardType='" + awardType + '\'' +
                    ", num='" + num + '\'' +
                    ", showAwardName='" + showAwardName + '\'' +
                    ", showAwardPic='" + showAwardPic + '\'' +
                    ", state='" + state + '\'' +
                    ", day=" + day +
                    '}';
        }
    }
}
