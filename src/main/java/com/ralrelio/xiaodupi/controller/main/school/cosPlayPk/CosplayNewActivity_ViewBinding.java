/*
 * Binds CosplayNewActivity's views and its back-button click, and undoes both in unbind. Five
 * fields are looked up as required views of a fixed class. The left button is stored in btnBack
 * and also gets a click listener that calls onClickBack, and unbind nulls the fields and detaches
 * that listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CosplayNewActivity_ViewBinding implements Unbinder {
    public CosplayNewActivity target;
    /**
     * Kept apart from target.btnBack so that unbind can still remove the listener after that field
     * is nulled.
     */
    public View backButtonView;

    public CosplayNewActivity_ViewBinding(CosplayNewActivity target, View source) {
        this.target = target;

        target.joinCosplayBottomLayout = Utils.findRequiredViewAsType(source, ViewIds2.join_cosplay_bottom_layout, "field 'joinCosplayBottomLayout'", RelativeLayout.class);
        target.joinCosplayBtn = Utils.findRequiredViewAsType(source, ViewIds2.join_cosplay_btn, "field 'joinCosplayBtn'", ScaleButton.class);
        target.flNoData = Utils.findRequiredViewAsType(source, ViewIds2.fl_no_data, "field 'flNoData'", FrameLayout.class);
        target.networkErrorView = Utils.findRequiredViewAsType(source, ViewIds2.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
        target.dataErrorView = Utils.findRequiredViewAsType(source, ViewIds2.data_error_view, "field 'dataErrorView'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, ViewIds2.left_btn, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, ViewIds2.left_btn, "field 'btnBack'", ScaleButton.class);
        backButtonView = view;
        // A click must pass two guards before onClickBack runs: DebouncingOnClickListener drops
        // clicks until its posted re-enable runs on the main thread, and ClickGuard.isFastClick
        // can discard it as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        CosplayNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.joinCosplayBottomLayout = null;
        target.joinCosplayBtn = null;
        target.flNoData = null;
        target.networkErrorView = null;
        target.dataErrorView = null;
        target.btnBack = null;

        // Detaching the listener stops a late click from calling onClickBack on an activity whose
        // fields are already null.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
