/*
 * Carries one GiftModel read from the JSON key homepage_gift.
 */
package com.ralrelio.share.pay.model;

import com.ralrelio.component.base.model.user.GiftModel;

import unnamed.JsonField;

public class GiftPayModel {

    @JsonField("homepage_gift")
    public GiftModel giftModel;
    public GiftModel getGiftModel() {
        return giftModel;
    }
}
