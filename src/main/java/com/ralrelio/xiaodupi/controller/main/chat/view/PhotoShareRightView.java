/*
 * Right-hand photo-share card with no extra widgets. Its constructors chain to the three-argument
 * form with null attributes and style 0, getResId returns the right photo-share layout, and
 * everything else comes from the base.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class PhotoShareRightView extends PhotoShareBaseView {
    public PhotoShareRightView(Context context) {
        this(context, null);
    }

    public PhotoShareRightView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PhotoShareRightView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_photo_share_message_right;
    }
}
