/*
 * Right-side text bubble for the feedback chat. It has its own layout and an avatar view, and
 * applies a different bubble background after the base class sets the text.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.DrawableIds;
import unnamed.LayoutIds;

/**
 * 反馈列表项目右侧
 */
public class FeedBackChatRightView extends FeedBackChatBaseView {

    @BindView(4847)
    public RoundedAvatarView avatarView;
    /**
     * This field hides the base class's textView of the same name. The right-side binding fills
     * both with the same content_text view, and setData here touches this one.
     */
    @BindView(5218)
    public TextView textView;

    public FeedBackChatRightView(Context context) {
        this(context, null);
    }

    public FeedBackChatRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackChatRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_settings_feedback_right;
    }

    @Override
    public void setData(FriendChatItem data) {
        super.setData(data);
        textView.setBackgroundResource(DrawableIds.lt_item_feedback);
    }
}
