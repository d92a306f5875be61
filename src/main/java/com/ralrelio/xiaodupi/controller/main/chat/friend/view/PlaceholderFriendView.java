/*
 * Inflates the placeholder friend layout into this view and binds its bottom view through
 * ButterKnife.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

/**
 * 占位view控件
 */
public class PlaceholderFriendView extends RelativeLayout {

    @BindView(6091)
    public View placeholderBottom;

    public Context context;

    public PlaceholderFriendView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView runs, because initView reads this field to get the LayoutInflater
        // service.
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.placeholder_friend_view, this, true);
        // Binding looks up placeholderBottom in the inflated layout, so it must follow inflate.
        ButterKnife.bind(this);
    }
}
