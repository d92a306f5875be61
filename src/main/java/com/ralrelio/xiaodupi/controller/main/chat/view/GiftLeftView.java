/*
 * Left-hand gift message view. The shorter constructors chain down to the three-argument one with
 * null attributes and style 0, and getResId returns the left gift layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class GiftLeftView extends GiftBaseView {
    public GiftLeftView(Context context) {
        this(context, null);
    }

    public GiftLeftView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftLeftView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_gift_message_left;
    }
}
