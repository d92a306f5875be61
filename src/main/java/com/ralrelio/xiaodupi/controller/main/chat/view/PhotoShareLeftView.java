/*
 * Left-hand photo-share card. It adds the rlMessage layout field, bound by its own binding class,
 * keeps the base refresh unchanged, chains its constructors to the three-argument form with null
 * attributes and style 0, and returns the left photo-share layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;

import unnamed.LayoutIds;

public class PhotoShareLeftView extends PhotoShareBaseView {

    @BindView(6307)
    public RelativeLayout rlMessage;

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
    }

    public PhotoShareLeftView(Context context) {
        this(context, null);
    }

    public PhotoShareLeftView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PhotoShareLeftView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_photo_share_message_left;
    }
}
