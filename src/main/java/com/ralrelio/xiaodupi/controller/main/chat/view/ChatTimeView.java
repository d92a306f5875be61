/*
 * A chat notice row that inflates a layout into itself and binds timeText, the text view inside
 * that layout, so that callers can set the text it shows.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class ChatTimeView extends LinearLayout {
    @BindView(5218)
    public TextView timeText;
    public ChatTimeView(Context context) {
        super(context);
        initView();
    }

    public ChatTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_chat_notify_item, this, true);
        // Binding must follow the inflate, because it looks up the text view among the children
        // that were just added.
        ButterKnife.bind(this);
    }
}
