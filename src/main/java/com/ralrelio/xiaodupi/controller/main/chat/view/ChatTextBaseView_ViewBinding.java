/*
 * Binding for ChatTextBaseView: super binds the base message fields first, then six views are
 * found by id and type. unbind nulls them and finishes with the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds2;

public class ChatTextBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public ChatTextBaseView target;

    public ChatTextBaseView_ViewBinding(ChatTextBaseView target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so any layout used
        // with this view must contain all six.
        target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds2.rl_content_root, "field 'rlRoot'", RelativeLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'textView'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, ViewIds2.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, ViewIds2.iv_vip, "field 'ivVip'", ImageView.class);
        target.groupMemberName = Utils.findRequiredViewAsType(source, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatTextBaseView target = this.target;
        // Clearing target first makes a repeated unbind throw before the base unbind can run
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.textView = null;
        target.rlContent = null;
        target.ivVip = null;
        target.groupMemberName = null;
        target.tvRole = null;

        super.unbind();
    }
}
