/*
 * Extends the base chat-message binding with the image view. The constructor lets the parent bind
 * its fields first and then binds contentImg. unbind clears its own target and field before
 * delegating to the parent's unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import unnamed.ViewIds;

public class XDPImageBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public XDPImageBaseView imageTarget;

    public XDPImageBaseView_ViewBinding(XDPImageBaseView xDPImageBaseView, View view) {
        super(xDPImageBaseView, view);
        this.imageTarget = xDPImageBaseView;
        xDPImageBaseView.contentImg = Utils.findRequiredViewAsType(view, ViewIds.content_img, "field 'contentImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        XDPImageBaseView xDPImageBaseView = this.imageTarget;
        if (xDPImageBaseView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.imageTarget = null;
        xDPImageBaseView.contentImg = null;
        // The parent's unbind runs last. A repeated call throws above before it can reach the
        // parent.
        super.unbind();
    }
}
