/*
 * Connects a PhotoRedEnvelopeView to the views inside a given root. The constructor looks each
 * view up by resource id and writes it into the target's fields, and unbind reverses this.
 * Optional lookups leave a field null when the view is absent, while required lookups and the cast
 * fail at once. The receive button is the only view given a click handler. Its view is kept here
 * so unbind can detach that handler after the target has been released.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public final class PhotoRedEnvelopeView_ViewBinding implements Unbinder {
    public PhotoRedEnvelopeView target;
    public View receiveBtnView;

    public PhotoRedEnvelopeView_ViewBinding(final PhotoRedEnvelopeView photoRedEnvelopeView, View view) {
        this.target = photoRedEnvelopeView;
        photoRedEnvelopeView.llContent = Utils.findOptionalViewAsType(view, ViewIds2.ll_content, "field 'llContent'", LinearLayout.class);
        // The description string only appears in the exception message when the view is missing.
        View receiveBtn = Utils.findRequiredView(view, ViewIds2.receive_btn, "method 'clickReceiveBtn'");
        photoRedEnvelopeView.receiveBtn = Utils.castView(receiveBtn, ViewIds2.receive_btn, "field 'receiveBtn'", ScaleButton.class);
        this.receiveBtnView = receiveBtn;
        receiveBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Clicks that ClickGuard flags are dropped before they reach the target.
                if (ClickGuard.shouldIgnoreClick(view2)) {
                    return;
                }
                photoRedEnvelopeView.clickReceiveBtn();
            }
        });
        photoRedEnvelopeView.ivExpire = Utils.findOptionalViewAsType(view, ViewIds2.iv_expire, "field 'ivExpire'", ImageView.class);
        photoRedEnvelopeView.ivArrow = Utils.findOptionalViewAsType(view, ViewIds2.iv_arrow, "field 'ivArrow'", ImageView.class);
        photoRedEnvelopeView.tvNoddata = Utils.findOptionalViewAsType(view, ViewIds2.tv_no_data, "field 'tvNoddata'", TextView.class);
        photoRedEnvelopeView.ivRedPacket = Utils.findRequiredView(view, ViewIds2.ivRedPacket, "field 'ivRedPacket'");
        photoRedEnvelopeView.rlRoot = Utils.findRequiredViewAsType(view, ViewIds2.rl_root, "field 'rlRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PhotoRedEnvelopeView photoRedEnvelopeView = this.target;
        if (photoRedEnvelopeView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;
        photoRedEnvelopeView.llContent = null;
        photoRedEnvelopeView.receiveBtn = null;
        photoRedEnvelopeView.ivExpire = null;
        photoRedEnvelopeView.ivArrow = null;
        photoRedEnvelopeView.tvNoddata = null;
        photoRedEnvelopeView.ivRedPacket = null;
        photoRedEnvelopeView.rlRoot = null;
        // receiveBtnView is never null here, because the constructor's required lookup would have
        // thrown.
        this.receiveBtnView.setOnClickListener(null);
        this.receiveBtnView = null;
    }
}
