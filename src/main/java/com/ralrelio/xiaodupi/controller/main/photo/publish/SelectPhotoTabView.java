/*
 * Pager title view that shows a text label whose colour switches between two fixed values on
 * select and deselect. The content bounds it reports to the pager indicator are the label's width,
 * centred on the view, and a fixed band around the vertical centre. onEnter and onLeave do
 * nothing, so there is no gradual change during swipes.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtil2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewSelectPhotoTabBinding;

public final class SelectPhotoTabView extends ConstraintLayout implements IMeasurablePagerTitleView {
    public final ViewSelectPhotoTabBinding mBinding;

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    // Default-arguments constructor: mask bits 2 and 4 select the default attributeSet and style
    public SelectPhotoTabView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6, as passed by the photo fragment, becomes (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SelectPhotoTabView(Context context) {
        this(context, null, 0);
    }

    public SelectPhotoTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        ViewSelectPhotoTabBinding binding = ViewSelectPhotoTabBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "ViewSelectPhotoTabBindin\u2026rom(context), this, true)");
        this.mBinding = binding;
    }

    /**
     * Changes only the label text; the colour stays as set by the last select callback.
     */
    public final void setData(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = this.mBinding.tvText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvText");
        textView.setText(text);
    }

    @Override
    public int getContentBottom() {
        return (getHeight() / 2) + DensityUtil2.dp(8);
    }

    @Override
    public int getContentLeft() {
        // Centres the label's width on the view. With left 100, width 80 and label width 40, this
        // returns 120 and getContentRight returns 160; before layout the label width is 0, so both
        // edges fall on the centre.
        int left = (getLeft() + (getWidth() / 2)) - 0;
        TextView textView = this.mBinding.tvText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvText");
        return left - (textView.getWidth() / 2);
    }

    @Override
    public int getContentRight() {
        int left = (getLeft() + (getWidth() / 2)) - 0;
        TextView textView = this.mBinding.tvText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvText");
        return left + (textView.getWidth() / 2);
    }

    @Override
    public int getContentTop() {
        return (getHeight() / 2) - DensityUtil2.dp(8);
    }

    /**
     * TextView.setTextSize(float) takes scaled sp units.
     */
    public final void setTextSize(float size) {
        TextView textView = this.mBinding.tvText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvText");
        textView.setTextSize(size);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Fixed colour with no blending, since onEnter and onLeave leave the label untouched.
        this.mBinding.tvText.setTextColor(Color.parseColor("#896D6D"));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        this.mBinding.tvText.setTextColor(Color.parseColor("#800000"));
    }
}
