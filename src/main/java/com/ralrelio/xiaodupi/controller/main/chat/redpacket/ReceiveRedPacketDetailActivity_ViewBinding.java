/*
 * Wires the activity's back button. The constructor finds back_btn, casts it to ScaleButton for
 * the backBtn field, and keeps the raw view so the click listener can be removed later. unbind
 * throws if it is called twice, then clears the field and detaches the listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ResIds;

public class ReceiveRedPacketDetailActivity_ViewBinding implements Unbinder {
    public ReceiveRedPacketDetailActivity target;

    /**
     * Kept only for unbind, which needs this view to detach its click listener.
     */
    public View backBtnView;

    public ReceiveRedPacketDetailActivity_ViewBinding(final ReceiveRedPacketDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ResIds.back_btn, "field 'backBtn' and method 'clickBack'");
        target.backBtn = Utils.castView(view, ResIds.back_btn, "field 'backBtn'", ScaleButton.class);
        backBtnView = view;
        // On top of the debouncing listener, ClickGuard.isFastClick drops rapid repeat taps, so
        // clickBack does not run twice from one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (ClickGuard.isFastClick(clicked)) {
                    return;
                }

                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveRedPacketDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backBtn = null;

        // Removing the listener drops the button's reference to the activity, which the anonymous
        // listener holds through target.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

    }
}
