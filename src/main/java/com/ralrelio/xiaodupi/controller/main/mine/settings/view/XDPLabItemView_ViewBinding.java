/*
 * Fills the select box, content and selected image fields of an XDPLabItemView from the root view.
 * Each lookup fails with an error naming the field if the view is missing or is not an ImageView.
 * unbind clears target before the fields, so a repeated call throws instead of running twice.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class XDPLabItemView_ViewBinding implements Unbinder {

    public XDPLabItemView target;

    public XDPLabItemView_ViewBinding(XDPLabItemView xDPLabItemView, View view) {
        this.target = xDPLabItemView;
        xDPLabItemView.selectBoxIv = Utils.findRequiredViewAsType(view, ViewIds2.iv_select_box_xdplab_item, "field 'selectBoxIv'", ImageView.class);
        xDPLabItemView.content = Utils.findRequiredViewAsType(view, ViewIds2.iv_content_xdplab_item, "field 'content'", ImageView.class);
        xDPLabItemView.selectedIv = Utils.findRequiredViewAsType(view, ViewIds2.iv_selected_xdplab_item, "field 'selectedIv'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        XDPLabItemView xDPLabItemView = this.target;
        if (xDPLabItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        xDPLabItemView.selectBoxIv = null;
        xDPLabItemView.content = null;
        xDPLabItemView.selectedIv = null;
    }
}
