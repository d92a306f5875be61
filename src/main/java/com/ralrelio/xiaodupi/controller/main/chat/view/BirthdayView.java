/*
 * Concrete birthday row that only supplies the layout id inflated by ChatBaseView's constructor.
 * BirthdayBaseView fills the greeting text on setData.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class BirthdayView extends BirthdayBaseView {
    public BirthdayView(Context context) {
        this(context, null);
    }

    public BirthdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BirthdayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_birthday_message;
    }
}
