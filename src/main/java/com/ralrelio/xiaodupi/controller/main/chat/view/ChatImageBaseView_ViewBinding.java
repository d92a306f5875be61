/*
 * Binds the image row's views. The constructor lets the message-base binding bind its fields
 * first. It then looks up the image layout, upload progress text, image view, overdue image,
 * member name and role views as required views of the expected types. unbind clears those six
 * fields before calling the parent unbind, so each level clears only what it bound.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds2;

public class ChatImageBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public ChatImageBaseView target;

    public ChatImageBaseView_ViewBinding(ChatImageBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.imageLayout = Utils.findRequiredViewAsType(source, ViewIds2.image_content_layout, "field 'imageLayout'", RelativeLayout.class);
        target.progressText = Utils.findRequiredViewAsType(source, ViewIds2.upload_pregress_text, "field 'progressText'", TextView.class);
        target.imageContent = Utils.findRequiredViewAsType(source, ViewIds2.image_content, "field 'imageContent'", ImageView.class);
        target.overdueImg = Utils.findRequiredViewAsType(source, ViewIds2.overdue_img, "field 'overdueImg'", ImageView.class);
        target.groupMemberName = Utils.findRequiredViewAsType(source, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatImageBaseView target = this.target;
        // A second unbind throws here, before the parent is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageLayout = null;
        target.progressText = null;
        target.imageContent = null;
        target.overdueImg = null;
        target.groupMemberName = null;
        target.tvRole = null;

        // Called last so the parent's own check and clearing still run exactly once.
        super.unbind();
    }
}
