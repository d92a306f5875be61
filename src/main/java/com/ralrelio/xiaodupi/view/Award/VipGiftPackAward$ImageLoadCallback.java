/*
 * Receives the result of loading one award image and moves the sequence forward. On failure it
 * shows a placeholder and at once requests the next index. On success it shows the bitmap, reveals
 * the tip and click area, and schedules the next award 1200 ms later.
 */
package com.ralrelio.xiaodupi.view.Award;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import unnamed.BitmapLoader;
import unnamed.Drawables;
import kotlin.jvm.internal.Intrinsics;

public final class VipGiftPackAward$ImageLoadCallback implements BitmapLoader {
    public final VipGiftPackAward award;
    public final int index;

    public VipGiftPackAward$ImageLoadCallback(VipGiftPackAward vipGiftPackAward, int i) {
        this.award = vipGiftPackAward;
        this.index = i;
    }

    @Override
    public void onLoadFailed() {
        this.award.getBinding().ivAward.setImageResource(Drawables.xiaozhishi_award_placeholder);
        // A failed image does not stop the chain; the next award is requested with no delay.
        VipGiftPackAward.access$loadAward(this.award, this.index + 1);
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap, String str) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(str, "imageUrl");
        this.award.getBinding().ivAward.setImageBitmap(bitmap);
        TextView textView = this.award.getBinding().tvTip;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvTip");
        textView.setVisibility(View.VISIBLE);
        View view = this.award.getBinding().viewClick;
        Intrinsics.checkExpressionValueIsNotNull(view, "mBinding.viewClick");
        // The click area appears after the first successful image, so the dialog can be dismissed
        // before the sequence ends.
        view.setVisibility(View.VISIBLE);
        // The no-argument Handler posts to the current thread's Looper.
        new Handler().postDelayed(new VipGiftPackAward$ImageLoadCallback$DelayedNextTask(this), 1200);
    }
}
