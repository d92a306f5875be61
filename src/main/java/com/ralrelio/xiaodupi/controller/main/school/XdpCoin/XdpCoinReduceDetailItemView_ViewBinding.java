/*
 * ButterKnife binding for XdpCoinReduceDetailItemView. The constructor looks up each child view by
 * id in the source view and assigns it to the target's public fields, and unbind clears those
 * fields again.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.IdRes;

public class XdpCoinReduceDetailItemView_ViewBinding implements Unbinder {
    public XdpCoinReduceDetailItemView target;

    /**
     * findRequiredViewAsType throws if an id is absent from the inflated layout or its view is not
     * of the given class. The layout must therefore contain all six ids with matching view types.
     */
    public XdpCoinReduceDetailItemView_ViewBinding(XdpCoinReduceDetailItemView target, View source) {
        this.target = target;

        target.userHeadIV = Utils.findRequiredViewAsType(source, IdRes.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, IdRes.user_name_tv, "field 'userNameTV'", XdpAutoTextView.class);
        target.sourceTypeTV = Utils.findRequiredViewAsType(source, IdRes.source_type_tv, "field 'sourceTypeTV'", TextView.class);
        target.reduceDetailContentTV = Utils.findRequiredViewAsType(source, IdRes.reduce_detail_content_tv, "field 'reduceDetailContentTV'", TextView.class);
        target.jumpUserIV = Utils.findRequiredViewAsType(source, IdRes.jump_user_iv, "field 'jumpUserIV'", ImageView.class);
        target.sendGiftBtn = Utils.findRequiredViewAsType(source, IdRes.send_gift_btn, "field 'sendGiftBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        XdpCoinReduceDetailItemView target = this.target;
        // A second unbind call throws, since the first call nulls the target reference before
        // clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadIV = null;
        target.userNameTV = null;
        target.sourceTypeTV = null;
        target.reduceDetailContentTV = null;
        target.jumpUserIV = null;
        target.sendGiftBtn = null;
    }
}
