/*
 * Wires the funding screen's views and its two buttons to PrepareFundingActivity. The constructor
 * finds six required views by id and stores them in the activity's fields, then attaches click
 * listeners that call clickBack and clickSure. unbind undoes both, so the activity must not use
 * these fields after it runs.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ClickGuard;
import unnamed.IdRes2;

public class PrepareFundingActivity_ViewBinding implements Unbinder {
    public PrepareFundingActivity target;

    /**
     * Kept so unbind can detach the listeners.
     */
    public View backView;
    public View sureView;

    public PrepareFundingActivity_ViewBinding(PrepareFundingActivity target, View source) {
        this.target = target;

        target.ravUserHead = Utils.findRequiredViewAsType(source, IdRes2.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        target.tvRaiseDescribe = Utils.findRequiredViewAsType(source, IdRes2.tv_raise_describe, "field 'tvRaiseDescribe'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, IdRes2.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, IdRes2.tv_good_name, "field 'tvGoodName'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, IdRes2.tv_explain, "field 'tvExplain'", TextView.class);
        target.rvShareSource = Utils.findRequiredViewAsType(source, IdRes2.rv_share_source, "field 'rvShareSource'", RecyclerView.class);
        backView = Utils.findRequiredView(source, IdRes2.btn_back, "method 'clickBack'");
        // Each click first goes through ClickGuard.isFastClick, and a tap it flags is dropped
        // without calling the activity.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) return;
                target.clickBack();
            }
        });
        sureView = Utils.findRequiredView(source, IdRes2.btn_sure, "method 'clickSure'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) return;
                target.clickSure();
            }
        });
    }

    @Override
    public void unbind() {
        PrepareFundingActivity target = this.target;
        // A second unbind throws, because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ravUserHead = null;
        target.tvRaiseDescribe = null;
        target.tvPrice = null;
        target.tvGoodName = null;
        target.tvExplain = null;
        target.rvShareSource = null;

        // Clearing the listeners releases the references they hold to the activity.
        backView.setOnClickListener(null);
        backView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
