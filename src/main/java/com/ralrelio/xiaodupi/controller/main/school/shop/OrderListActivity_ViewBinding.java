/*
 * Binds the seven tab and tip views of OrderListActivity by id in the constructor, and clears them
 * again in unbind. Each lookup uses findRequiredViewAsType, which fails with the quoted field name
 * when a view is missing or has the wrong type. unbind can run only once, because it nulls target
 * first and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class OrderListActivity_ViewBinding implements Unbinder {
    public OrderListActivity target;

    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.rgTab = Utils.findRequiredViewAsType(source, ViewIds2.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.rbPaid = Utils.findRequiredViewAsType(source, ViewIds2.rb_paid, "field 'rbPaid'", RadioButton.class);
        target.rbSent = Utils.findRequiredViewAsType(source, ViewIds2.rb_sent, "field 'rbSent'", RadioButton.class);
        target.rbFinished = Utils.findRequiredViewAsType(source, ViewIds2.rb_finished, "field 'rbFinished'", RadioButton.class);
        target.ivRbPaidTip = Utils.findRequiredViewAsType(source, ViewIds2.iv_rb_paid_tip, "field 'ivRbPaidTip'", ImageView.class);
        target.ivRbSentTip = Utils.findRequiredViewAsType(source, ViewIds2.iv_rb_sent_tip, "field 'ivRbSentTip'", ImageView.class);
        target.ivRbFinishedTip = Utils.findRequiredViewAsType(source, ViewIds2.iv_rb_finished_tip, "field 'ivRbFinishedTip'", ImageView.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target before the fields, so any later unbind call fails at the null check above.
        this.target = null;

        target.rgTab = null;
        target.rbPaid = null;
        target.rbSent = null;
        target.rbFinished = null;
        target.ivRbPaidTip = null;
        target.ivRbSentTip = null;
        target.ivRbFinishedTip = null;
    }
}
