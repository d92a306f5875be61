/*
 * Looks up each of the dialog's views by id in the inflated layout and stores them in the dialog's
 * public fields. It also attaches click handlers to the self-detail link, the close button, the
 * receive button and the detail link. Each handler is debounced and skips its dialog method when
 * ClickGuard.interceptClick returns true. Both detail views lead to jumpToDetailPage. unbind
 * reverses this by nulling the dialog's view fields and detaching the four click views, and it may
 * run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class RedPacketReceiveDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null and uses that to detect a second call.
     */
    public RedPacketReceiveDialog target;

    /**
     * The views that carry click listeners, kept so unbind can detach those listeners.
     */
    public View viewDetailSelf;
    public View viewClose;
    public View viewReceive;
    public View viewDetail;

    public RedPacketReceiveDialog_ViewBinding(final RedPacketReceiveDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and names the quoted field in the message.
        target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlRedPacket = Utils.findRequiredViewAsType(source, ViewIds.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
        target.avatarView = Utils.findRequiredViewAsType(source, ViewIds.avatar, "field 'avatarView'", RoundedAvatarView.class);
        target.tvSendUserName = Utils.findRequiredViewAsType(source, ViewIds.tv_send_user_name, "field 'tvSendUserName'", XDPTextView.class);
        target.rlNotReceiveContent = Utils.findRequiredViewAsType(source, ViewIds.rl_not_receive_content, "field 'rlNotReceiveContent'", RelativeLayout.class);
        target.tvNotReceiveTip = Utils.findRequiredViewAsType(source, ViewIds.tv_not_receive_tip, "field 'tvNotReceiveTip'", XDPTextView.class);
        target.rlReceiveContent = Utils.findRequiredViewAsType(source, ViewIds.rl_receive_content, "field 'rlReceiveContent'", RelativeLayout.class);
        target.tvReceiveTip1 = Utils.findRequiredViewAsType(source, ViewIds.tv_receive_tip1, "field 'tvReceiveTip1'", XDPTextView.class);
        target.tvReceiveTip2 = Utils.findRequiredViewAsType(source, ViewIds.tv_receive_tip2, "field 'tvReceiveTip2'", XDPTextView.class);
        // This view is both a field and a click target, so it is found once, cast to XDPTextView
        // separately and kept in viewDetailSelf.
        view = Utils.findRequiredView(source, ViewIds.tv_red_packet_detail_self, "field 'tvRedPacketDetailSelf' and method 'jumpToDetailPage'");
        target.tvRedPacketDetailSelf = Utils.castView(view, ViewIds.tv_red_packet_detail_self, "field 'tvRedPacketDetailSelf'", XDPTextView.class);
        viewDetailSelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When ClickGuard intercepts the click, the dialog method is not called. This
                // check runs after DebouncingOnClickListener's own debounce has let the click
                // through.
                if (ClickGuard.interceptClick(v)) {
                    return;
                }
                target.jumpToDetailPage();
            }
        });

        // The close and receive buttons have no fields on the dialog, only click handlers.
        view = Utils.findRequiredView(source, ViewIds.btn_close, "method 'clickBtnClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.interceptClick(v)) {
                    return;
                }
                target.clickBtnClose();
            }
        });

        view = Utils.findRequiredView(source, ViewIds.btn_receive, "method 'clickReceive'");
        viewReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.interceptClick(v)) {
                    return;
                }
                target.clickReceive();
            }
        });

        // A second route to jumpToDetailPage, alongside the self-detail link, but with no field on
        // the dialog.
        view = Utils.findRequiredView(source, ViewIds.tv_red_packet_detail, "method 'jumpToDetailPage'");
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.interceptClick(v)) {
                    return;
                }
                target.jumpToDetailPage();
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketReceiveDialog target = this.target;
        // A second unbind throws instead of running again, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlRedPacket = null;
        target.avatarView = null;
        target.tvSendUserName = null;
        target.rlNotReceiveContent = null;
        target.tvNotReceiveTip = null;
        target.rlReceiveContent = null;
        target.tvReceiveTip1 = null;
        target.tvReceiveTip2 = null;
        target.tvRedPacketDetailSelf = null;

        // Setting the listeners to null removes the handlers, and with them their references to
        // the dialog.
        viewDetailSelf.setOnClickListener(null);
        viewDetailSelf = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewReceive.setOnClickListener(null);
        viewReceive = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;
    }
}
