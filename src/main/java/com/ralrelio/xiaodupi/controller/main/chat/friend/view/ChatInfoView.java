/*
 * Inflates a fixed layout into itself during construction and binds contentTextView through
 * ButterKnife, so setContentTextView can be called any time after the view is built.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class ChatInfoView extends LinearLayout {
    /**
     * ButterKnife fills this during initView, and it is null before that.
     */
    @BindView(5218)
    public TextView contentTextView;

    public ChatInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_chat_info_view, this, true);
        ButterKnife.bind(this);
    }

    public void setContentTextView(String content) {
        contentTextView.setText(content);
    }
}
