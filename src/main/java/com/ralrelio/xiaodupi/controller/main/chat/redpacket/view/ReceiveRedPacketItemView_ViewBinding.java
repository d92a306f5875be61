/*
 * Wires ReceiveRedPacketItemView's view fields to the inflated children and routes clicks on the
 * root row to clickItemView. The constructor assigns each field, and a missing required view makes
 * it fail with the quoted field or method name. unbind undoes the assignments once, and a second
 * call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ReceiveRedPacketItemView_ViewBinding implements Unbinder {
    public ReceiveRedPacketItemView target;
    public View rootView;

    public ReceiveRedPacketItemView_ViewBinding(final ReceiveRedPacketItemView target, View source) {
        this.target = target;
        target.ivAvatar = Utils.findRequiredViewAsType(source, ViewIds2.iv_avatar, "field 'ivAvatar'", RoundedAvatarView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, ViewIds2.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvReceiveGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_receive_gold, "field 'tvReceiveGold'", XDPTextView.class);
        target.tvReceiveDate = Utils.findRequiredViewAsType(source, ViewIds2.tv_receive_date, "field 'tvReceiveDate'", XDPTextView.class);
        target.tvLucky = Utils.findRequiredViewAsType(source, ViewIds2.tv_lucky, "field 'tvLucky'", XDPTextView.class);
        View view = Utils.findRequiredView(source, ViewIds2.rl_root, "method 'clickItemView'");
        this.rootView = view;
        // A click passes two filters, the debouncing listener and ClickGuard.isRepeatedClick.
        // clickItemView runs only when the guard does not report a repeated click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (!ClickGuard.isRepeatedClick(clicked)) {
                    target.clickItemView();
                }
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveRedPacketItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvReceiveGold = null;
        target.tvReceiveDate = null;
        target.tvLucky = null;
        // Removing the listener drops the target captured by the anonymous class, so the row is no
        // longer reachable through its root view after unbind.
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
