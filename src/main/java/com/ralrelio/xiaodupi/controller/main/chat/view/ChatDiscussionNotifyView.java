/*
 * Row for discussion notices: it inflates its own notice layout and, on setData, shows the message
 * content's conversation string in contentText.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import unnamed.LayoutIds;

public class ChatDiscussionNotifyView extends ChatBaseView {
    @BindView(5218)
    public TextView contentText;

    public ChatDiscussionNotifyView(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return LayoutIds.view_chat_notify_item;
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);
        // Both the message and its content must be non-null, because both are dereferenced here.
        this.contentText.setText(message.getMsgContent().getConversationStr());
    }
}
