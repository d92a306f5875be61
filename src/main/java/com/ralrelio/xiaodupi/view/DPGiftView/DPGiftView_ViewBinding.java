/*
 * Connects DPGiftView's image and Lottie fields to child views found by id, and clears them on
 * unbind. A second unbind throws, because the first sets target to null.
 */
package com.ralrelio.xiaodupi.view.DPGiftView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewIds2;

public class DPGiftView_ViewBinding implements Unbinder {
    public DPGiftView target;

    public DPGiftView_ViewBinding(DPGiftView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is of another type.
        target.giftImage = Utils.findRequiredViewAsType(source, ViewIds2.iv_gift, "field 'giftImage'", ImageView.class);
        target.giftLottie = Utils.findRequiredViewAsType(source, ViewIds2.la_gift, "field 'giftLottie'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        DPGiftView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.giftImage = null;
        target.giftLottie = null;
    }
}
