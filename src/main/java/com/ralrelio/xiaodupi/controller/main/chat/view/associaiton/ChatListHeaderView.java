/*
 * Header for the chat list that inflates its own layout into itself and exposes the bound status
 * text view. Every constructor chains to the three-argument one, which calls initView, so
 * tvChatTabStatus is bound once construction ends.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.LayoutIds;

public class ChatListHeaderView extends FrameLayout {
    @BindView(6891)
    public XDPTextView tvChatTabStatus;

    public ChatListHeaderView(Context context) {
        this(context, null);
    }

    public final void initView() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.view_chat_list_header_root, this, true);
        // Binding must follow the inflate call above, which attaches the layout as a child of this
        // FrameLayout. Before that, the status text view cannot be found.
        ButterKnife.bind(this);
    }

    public void reset() {
    }

    public XDPTextView getTvChatTabStatus() {
        return this.tvChatTabStatus;
    }

    public ChatListHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChatListHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
