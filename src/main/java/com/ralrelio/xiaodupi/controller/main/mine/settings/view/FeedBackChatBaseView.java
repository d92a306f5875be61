/*
 * Base view for text messages in the feedback chat list. After the parent binds the item, it fills
 * the bound TextView with rich text built from the item's content.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.CommentTextHelper;

/**
 * 反馈列表项
 */
public class FeedBackChatBaseView extends ChatMessageBaseView {

    @BindView(5218)
    public TextView textView;

    public FeedBackChatBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(FriendChatItem data) {
        super.setData(data);
        // The notice is written into the item itself, so content stays non-null for any later
        // reader of this object.
        if (data.isUnknown() || data.content == null) {
            //未知类型或没有内容时，显示升级提示
            data.content = "【温馨提示：当前版本不支持查看此类消息~ 快去升级版本吧】";
        }
        CommentTextHelper.setRichText(getContext(), textView, data.content, 1.0f,
                "", false, true, null, null);
    }
}
