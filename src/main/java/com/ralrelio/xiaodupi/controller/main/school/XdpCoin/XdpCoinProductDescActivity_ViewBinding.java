/*
 * Binds XdpCoinProductDescActivity's detail layout by id and routes back-button taps to clickBack,
 * after the debouncing listener and ClickGuard; unbind clears both and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class XdpCoinProductDescActivity_ViewBinding implements Unbinder {
    public XdpCoinProductDescActivity target;
    public View backBtnView;

    public XdpCoinProductDescActivity_ViewBinding(final XdpCoinProductDescActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the layout lacks this view or the view is not a LinearLayout.
        target.produceDetailLayout = Utils.findRequiredViewAsType(source, ViewIds2.product_detail_layout, "field 'produceDetailLayout'", LinearLayout.class);
        // The back button has no field in the activity, so only its view is kept, so that unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, ViewIds2.back_btn, "method 'clickBack'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        XdpCoinProductDescActivity temp = target;
        // A second unbind throws rather than clearing twice.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.produceDetailLayout = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
