/*
 * Holds display strings for a payment plan: time info, current price and original price, set in
 * the constructor or through setters.
 */
package com.ralrelio.share.pay.model;

public class PayMeal {
    public String timeInfo;
    public String nowPrice;
    public String originPrice;
    /**
     * The constructor does not set this, so it stays null unless assigned directly.
     */
    public String id;

    public PayMeal(String timeInfo, String nowPrice, String originPrice) {
        this.timeInfo = timeInfo;
        this.nowPrice = nowPrice;
        this.originPrice = originPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getOriginPrice() {
        // Appends the yuan sign at read time, so an originPrice of "30" is returned as "30元" while
        // the field stays "30".
        return originPrice + "元";
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }
}
