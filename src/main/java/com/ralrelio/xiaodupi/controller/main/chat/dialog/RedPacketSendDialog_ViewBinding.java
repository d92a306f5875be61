/*
 * Binds the dialog's view fields by id and wires btn_send to clickSend and btn_close to
 * clickBtnClose. Each listener is a DebouncingOnClickListener that also returns early when
 * ClickGuard.isFastDoubleClick reports true. unbind clears the same nine fields the constructor
 * sets and detaches both click listeners.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RedPacketSendDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public RedPacketSendDialog target;

    /**
     * The button views are kept so unbind can remove their listeners after the target's fields are
     * nulled.
     */
    public View viewBtnSend;
    public View viewBtnClose;

    /**
     * Butterknife's findRequiredView throws if a view is missing, using the description string in
     * the message, so the layout must contain every id listed here.
     */
    public RedPacketSendDialog_ViewBinding(final RedPacketSendDialog target, View source) {
        this.target = target;

        View view;
        target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds2.rl_root, "field 'rlRoot'", ConstraintLayout.class);
        target.rlRedPacket = Utils.findRequiredViewAsType(source, ViewIds2.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_dialog_title, "field 'tvDialogTitle'", XDPTextView.class);
        target.tvGoldMaxTip = Utils.findRequiredViewAsType(source, ViewIds2.tv_gold_max_tip, "field 'tvGoldMaxTip'", XDPTextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, ViewIds2.et_count, "field 'etCount'", EditText.class);
        target.tvTipCount = Utils.findRequiredViewAsType(source, ViewIds2.tv_tip_count, "field 'tvTipCount'", XDPTextView.class);
        target.etTotalGold = Utils.findRequiredViewAsType(source, ViewIds2.et_total_gold, "field 'etTotalGold'", EditText.class);
        target.tvTipGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_tip_gold, "field 'tvTipGold'", XDPTextView.class);
        // The send button is looked up once and used both for the btnSend field and for the click
        // listener.
        view = Utils.findRequiredView(source, ViewIds2.btn_send, "field 'btnSend' and method 'clickSend'");
        target.btnSend = Utils.castView(view, ViewIds2.btn_send, "field 'btnSend'", ScaleButton.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastDoubleClick(v)){
                    return;
                }
                target.clickSend();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.btn_close, "method 'clickBtnClose'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastDoubleClick(v)){
                    return;
                }
                target.clickBtnClose();
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketSendDialog target = this.target;
        // A second unbind throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.rlRedPacket = null;
        target.tvDialogTitle = null;
        target.tvGoldMaxTip = null;
        target.etCount = null;
        target.tvTipCount = null;
        target.etTotalGold = null;
        target.tvTipGold = null;
        target.btnSend = null;

        // Removing the listeners drops their references to the target dialog.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
