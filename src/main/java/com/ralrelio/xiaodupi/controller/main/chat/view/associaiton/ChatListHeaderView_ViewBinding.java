/*
 * Fills and clears the single status text field of a ChatListHeaderView. The constructor looks the
 * field up by id and keeps the target. unbind nulls both and throws if it is called again after
 * the target is gone.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds;

public class ChatListHeaderView_ViewBinding implements Unbinder {
    public ChatListHeaderView target;

    public ChatListHeaderView_ViewBinding(ChatListHeaderView chatListHeaderView, View view) {
        this.target = chatListHeaderView;
        // A missing or wrongly typed child makes this lookup throw rather than leave the field
        // null.
        chatListHeaderView.tvChatTabStatus = Utils.findRequiredViewAsType(view, ViewIds.tv_chat_tab_status, "field 'tvChatTabStatus'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        ChatListHeaderView chatListHeaderView = this.target;
        if (chatListHeaderView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        chatListHeaderView.tvChatTabStatus = null;
    }
}
