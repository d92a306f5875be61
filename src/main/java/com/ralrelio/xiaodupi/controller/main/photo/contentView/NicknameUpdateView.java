/*
 * Displays the previous nickname from an UpdateUser after a fixed label, in a layout inflated into
 * this RelativeLayout.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.UpdateUser;

import unnamed.LayoutIds;

public class NicknameUpdateView extends RelativeLayout {

    @BindView(7003)
    public XDPTextView previousNicknameTv;

    public NicknameUpdateView(Context context) {
        this(context, null);
    }

    public NicknameUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NicknameUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_nickname_update, this, true);
        // Runs after inflation, so previousNicknameTv exists to be bound and is set before setData
        // can use it.
        ButterKnife.bind(this);
    }

    public void setData(UpdateUser updateUser) {
        // The content is wrapped in double quotes after the label. For example, content Tom shows
        // the label followed by "Tom".
        previousNicknameTv.setText("原昵称为 \"" + updateUser.getContent() + "\"");
    }
}
