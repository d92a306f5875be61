/*
 * Holds an order id and its UserCrowFunding, filled from the JSON keys order_id and
 * user_crowfunding.
 */
package com.ralrelio.share.pay.model;

import unnamed.JsonField;

public class CreateOrderModel {
    @JsonField("order_id")
    public String orderId;
    @JsonField("user_crowfunding")
    public UserCrowFunding userCrowFunding;

    public String getOrderId() {
        return orderId;
    }

    public UserCrowFunding getUserCrowFunding() {
        return userCrowFunding;
    }
}
