/*
 * Binds XdpCoinProductDetailActivity's share buttons, pay button and share tip by id and routes
 * their taps to the activity. The large and the small share buttons both call clickShare, and the
 * pay button calls clickPay; each tap first passes a debouncing listener and then ClickGuard.
 * unbind clears the four fields, detaches the three listeners, and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class XdpCoinProductDetailActivity_ViewBinding implements Unbinder {
    public XdpCoinProductDetailActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    public View shareBigBtnView;
    public View shareSmallBtnView;
    public View payBtnView;

    public XdpCoinProductDetailActivity_ViewBinding(final XdpCoinProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, and each cast throws if the
        // view is not a ScaleButton.
        view = Utils.findRequiredView(source, ViewIds2.share_big_btn, "field 'shareBigBtn' and method 'clickShare'");
        target.shareBigBtn = Utils.castView(view, ViewIds2.share_big_btn, "field 'shareBigBtn'", ScaleButton.class);
        shareBigBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickShare();
            }
        });
        target.tipsShareTV = Utils.findRequiredViewAsType(source, ViewIds2.tips_share_tv, "field 'tipsShareTV'", XDPTextView.class);
        // The small button uses the same handler, so either button starts the same share action.
        view = Utils.findRequiredView(source, ViewIds2.share_small_btn, "field 'shareSmallBtn' and method 'clickShare'");
        target.shareSmallBtn = Utils.castView(view, ViewIds2.share_small_btn, "field 'shareSmallBtn'", ScaleButton.class);
        shareSmallBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.pay_btn, "field 'payBtn' and method 'clickPay'");
        target.payBtn = Utils.castView(view, ViewIds2.pay_btn, "field 'payBtn'", ScaleButton.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickPay();
            }
        });
    }

    @Override
    public void unbind() {
        XdpCoinProductDetailActivity temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the check above.
        target = null;

        temp.shareBigBtn = null;
        temp.tipsShareTV = null;
        temp.shareSmallBtn = null;
        temp.payBtn = null;
        // Removing the listeners stops taps on the retained views from reaching the activity after
        // unbind.
        shareBigBtnView.setOnClickListener(null);
        shareBigBtnView = null;
        shareSmallBtnView.setOnClickListener(null);
        shareSmallBtnView = null;
        payBtnView.setOnClickListener(null);
        payBtnView = null;
    }
}
