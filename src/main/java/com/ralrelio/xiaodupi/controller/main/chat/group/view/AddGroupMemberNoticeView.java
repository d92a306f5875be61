/*
 * Inflates view_add_group_member_notice into this RelativeLayout during construction; the shorter
 * constructors pass null and 0 down to the three-argument one, so initView runs once per instance.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.LayoutIds;

public class AddGroupMemberNoticeView extends RelativeLayout {

    public AddGroupMemberNoticeView(Context context) {
        this(context, null);
    }

    public AddGroupMemberNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddGroupMemberNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated views as children of this layout rather than
        // returning them detached.
        inflater.inflate(LayoutIds.view_add_group_member_notice, this, true);
    }

}
