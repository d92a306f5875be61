/*
 * Maps the draw info JSON: purchase states, a purchase limit, the ticket cost, the priced ticket
 * bundles and an optional friend promotion. The nested classes are inner, non-static types, one
 * per JSON sub-object. A DrawPrice gives a payment screen its name, image and button choice
 * through IDPPaySuccessUrlModel, and it builds the DPPayModel used to buy it. The friend promotion
 * holds a create-draw record whose status tells whether that record is done.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import android.text.TextUtils;

import com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel;

import java.math.BigDecimal;
import java.util.List;

import unnamed.DPPayModel;
import unnamed.JsonField;

public class DrawInfo {
    @JsonField("buy_info")
    public List<BuyInfo> buyInfo;
    @JsonField("buy_limit")
    public int buyLimit;
    @JsonField("cost_ticket")
    public int costTicket;
    @JsonField("draw_price_list")
    public List<DrawPrice> drawPriceList;
    @JsonField("friend_promote")
    public FriendPromote friendPromote;

    public List<BuyInfo> getBuyInfo() {
        return buyInfo;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public int getCostTicket() {
        return costTicket;
    }

    public List<DrawPrice> getDrawPriceList() {
        return drawPriceList;
    }

    public FriendPromote getFriendPromote() {
        return friendPromote;
    }

    public void setFriendPromote(FriendPromote friendPromote) {
        this.friendPromote = friendPromote;
    }

    /**
     * Returns null when there is no friend promotion, so callers need not check friendPromote
     * first.
     */
    public FriendPromote.CreateDrawInfo getCreateDrawInfo(){
        if(friendPromote != null) {
            return friendPromote.getCreateDrawInfo();
        }
        return null;
    }

    public boolean isCreateDrawInfoStatusDone(){
        // True only when the promotion and its record both exist and the status equals
        // STATUS_DONE; TextUtils.equals treats a null status as unequal instead of throwing.
        return getFriendPromote() != null
                && getFriendPromote().getCreateDrawInfo() != null
                && TextUtils.equals(getFriendPromote().getCreateDrawInfo().getStatus(),FriendPromote.CreateDrawInfo.STATUS_DONE);
    }

    public class BuyInfo {
        @JsonField("id")
        public int id;
        @JsonField("is_bought")
        public int isBought;

        public int getId() {
            return id;
        }

        public boolean isBought() {
            // Only the value 1 counts as bought; 0, a missing value or any other number reads as
            // not bought.
            return isBought == 1;
        }
    }

    public class DrawPrice implements IDPPaySuccessUrlModel{
        @JsonField("buy_num")
        public int buyNum;
        @JsonField("crowd_funding_url")
        public String crowdFundingUrl;
        @JsonField("id")
        public int id;
        @JsonField("image")
        public String image;
        @JsonField("num")
        public int num;
        @JsonField("price")
        public float price;


        public int getBuyNum() {
            return buyNum;
        }

        public String getCrowdFundingUrl() {
            return crowdFundingUrl;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getNum() {
            return num;
        }

        public float getPrice() {
            return price;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setCrowdFundingUrl(String crowdFundingUrl) {
            this.crowdFundingUrl = crowdFundingUrl;
        }

        @Override
        public String getDPPayImage() {
            return this.image;
        }

        @Override
        public String getDPPayName() {
            // A fixed label followed by the bundle size; for example, num 10 gives a label ending
            // in " x 10".
            return "魔法石 x "+ num;
        }

        @Override
        public String getDPPayLottie() {
            return null;
        }

        @Override
        public String getExtraTips() {
            return null;
        }

        @Override
        public boolean showSureBtn() {
            // Always asks the payment screen to show a confirm button, while the lottie and extra
            // tips stay null.
            return true;
        }

        public DPPayModel generateDPPayModel() {
            DPPayModel model = new DPPayModel();
            // A BigDecimal built from the float and turned back with floatValue gives the same
            // float, e.g. 6.0f stays 6.0f; each model buys one bundle and carries its id as text.
            BigDecimal dPrice = new BigDecimal(getPrice());
            model.type = "draw_ticket";
            model.price = dPrice.floatValue(); //float
            model.count = 1; //int
            model.id = String.valueOf(getId());
            return model;
        }
    }

    public class FriendPromote {
        @JsonField("create_draw_info")
        public CreateDrawInfo createDrawInfo;
        @JsonField("url")
        public String url;

        public CreateDrawInfo getCreateDrawInfo() {
            return createDrawInfo;
        }

        public String getUrl() {
            return url;
        }

        public class CreateDrawInfo {
            public final static String STATUS_NEW = "new";
            public final static String STATUS_DONE = "done";

            @JsonField("finish_datetime")
            public long finishDateTime;

            /**
             * Unlike finishDateTime, these three fields carry no JsonField key; the setters below
             * assign them.
             */
            public String id;
            public String status;
            public String uid;

            public long getFinishTime() {
                return finishDateTime;
            }

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getStatus() {
                return status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
