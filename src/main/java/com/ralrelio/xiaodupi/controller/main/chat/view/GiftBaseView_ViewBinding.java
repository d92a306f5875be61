/*
 * Binds and releases the gift view's widgets. The constructor lets the base binding handle the
 * shared fields first, then looks up each widget by id and casts it; unbind clears these fields
 * before handing over to the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds2;

public class GiftBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public GiftBaseView target;

    public GiftBaseView_ViewBinding(GiftBaseView giftBaseView, View view) {
        super(giftBaseView, view);
        this.target = giftBaseView;
        // Each lookup throws if the id is absent from the inflated layout or the widget has
        // another type, so both gift layouts must contain all five ids.
        giftBaseView.contentLayout = Utils.findRequiredViewAsType(view, ViewIds2.content_layout, "field 'contentLayout'", RelativeLayout.class);
        giftBaseView.giftName = Utils.findRequiredViewAsType(view, ViewIds2.tv_gift_name, "field 'giftName'", TextView.class);
        giftBaseView.dpGiftView = Utils.findRequiredViewAsType(view, ViewIds2.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
        giftBaseView.groupMemberName = Utils.findRequiredViewAsType(view, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
        giftBaseView.tvRole = Utils.findRequiredViewAsType(view, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftBaseView giftBaseView = this.target;
        // A second unbind call lands here because the first one set target to null.
        if (giftBaseView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        giftBaseView.contentLayout = null;
        giftBaseView.giftName = null;
        giftBaseView.dpGiftView = null;
        giftBaseView.groupMemberName = null;
        giftBaseView.tvRole = null;
        super.unbind();
    }
}
