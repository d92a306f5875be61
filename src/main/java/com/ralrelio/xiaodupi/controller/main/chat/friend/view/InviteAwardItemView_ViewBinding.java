/*
 * Connects an InviteAwardItemView to the views inside its inflated layout and later disconnects
 * it. The constructor finds each required child of source by id, casts it to the field's type and
 * stores it on the target. The get button also gets a click listener that forwards to
 * target.clickGet(). unbind() reverses this and may run only once: it drops the target reference,
 * nulls every field it set and detaches the button listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class InviteAwardItemView_ViewBinding implements Unbinder {
    public InviteAwardItemView target;
    public View getBtnView;

    public InviteAwardItemView_ViewBinding(final InviteAwardItemView target, View source) {
        this.target = target;
        target.decorateIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_decorate, "field 'decorateIv'", ImageView.class);
        target.inviteFriendAmountTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_invite_friend_amount, "field 'inviteFriendAmountTv'", TextView.class);
        target.dupiSugarAmountTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_dupi_sugar_amount, "field 'dupiSugarAmountTv'", TextView.class);
        target.magicStoneAmountTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_magic_stone_count, "field 'magicStoneAmountTv'", TextView.class);
        target.progressTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_progress_invite_item, "field 'progressTv'", TextView.class);
        target.progressRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_progress_invite_item, "field 'progressRl'", RelativeLayout.class);
        target.progressIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_progress_invite_item, "field 'progressIv'", ImageView.class);
        // The get button is looked up once and serves as both the field and the click source, so
        // the description names both the field and the method.
        View view = Utils.findRequiredView(source, ViewIds2.btn_get_invite_item, "field 'getBtn' and method 'clickGet'");
        target.getBtn = Utils.castView(view, ViewIds2.btn_get_invite_item, "field 'getBtn'", ScaleButton.class);
        this.getBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Two filters guard clickGet: first the debouncing base listener, then
                // ClickGuard.isFastClick, which drops the tap when it returns true.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickGet();
            }
        });
    }

    @Override
    public void unbind() {
        InviteAwardItemView target = this.target;
        // A second unbind finds target already null and throws instead of touching fields that
        // were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.decorateIv = null;
        target.inviteFriendAmountTv = null;
        target.dupiSugarAmountTv = null;
        target.magicStoneAmountTv = null;
        target.progressTv = null;
        target.progressRl = null;
        target.progressIv = null;
        target.getBtn = null;
        this.getBtnView.setOnClickListener(null);
        this.getBtnView = null;
    }
}
