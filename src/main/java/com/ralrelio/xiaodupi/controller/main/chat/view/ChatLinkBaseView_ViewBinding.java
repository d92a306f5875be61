/*
 * Binds a link row's views and its click handler. Besides storing the title, preview image, member
 * name and role views on the target, it finds the card layout once and casts it into
 * contentLayout. It also keeps the raw view in contentView so unbind can remove the listener it
 * installs. Taps on the card pass through the debouncing listener and then ClickGuard before they
 * reach ClickLink.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChatLinkBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public ChatLinkBaseView target;

    /**
     * Kept only for unbind, which needs this same view to clear its click listener.
     */
    public View contentView;

    public ChatLinkBaseView_ViewBinding(ChatLinkBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'textView'", XDPTextView.class);
        target.ivLinkImage = Utils.findRequiredViewAsType(source, ViewIds2.link_image_content, "field 'ivLinkImage'", RoundedImageView.class);

        View view = Utils.findRequiredView(source, ViewIds2.content_layout, "field 'contentLayout' and method 'ClickLink'");
        target.contentLayout = Utils.castView(view, ViewIds2.content_layout, "field 'contentLayout'", RelativeLayout.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A blocked click stops here, so ClickLink runs only for clicks that pass both
                // guards.
                if (ClickGuard.isClickBlocked(v)) {
                    return;
                }
                target.ClickLink();
            }
        });

        target.groupMemberName = Utils.findRequiredViewAsType(source, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatLinkBaseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.ivLinkImage = null;
        target.contentLayout = null;
        target.groupMemberName = null;
        target.tvRole = null;

        // Removing the listener drops its reference to the old target.
        contentView.setOnClickListener(null);
        contentView = null;

        super.unbind();
    }
}
