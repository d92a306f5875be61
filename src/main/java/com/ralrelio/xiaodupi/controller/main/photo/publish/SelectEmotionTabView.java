/*
 * Pager title view that shows a single icon. While selected, it shows the selected-icon URL from
 * its EmotionTabInfo, loaded through ImageLoader; while deselected, it shows the unselected one.
 * It uses a built-in drawable when the URL is missing or empty. It reports fixed content bounds
 * for the indicator: a fixed-width box near its left edge, centred vertically.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtil2;
import unnamed.DrawableRes;
import unnamed.EmotionTabInfo;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ImageRequestManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewSelectEmotionTabBinding;

public final class SelectEmotionTabView extends ConstraintLayout implements IMeasurablePagerTitleView {
    public final ViewSelectEmotionTabBinding mBinding;
    /**
     * Null until setData is called; both select callbacks treat null like an empty URL and show
     * the built-in drawable.
     */
    public EmotionTabInfo tabInfo;

    /**
     * No-op, as is onLeave: the icon only switches on a full select or deselect, not while a swipe
     * is in progress.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    // Default-arguments constructor: mask bits 2 and 4 select the default attributeSet and style
    public SelectEmotionTabView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6 becomes (context, null, 0), whatever values were passed for the two
        // defaulted arguments.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SelectEmotionTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToParent true, so the layout's views become children of this
        // ConstraintLayout.
        ViewSelectEmotionTabBinding binding = ViewSelectEmotionTabBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "ViewSelectEmotionTabBind\u2026rom(context), this, true)");
        this.mBinding = binding;
    }

    @Override
    public int getContentBottom() {
        // The content box spans dp(8) each side of the vertical centre; a height of 100 gives top
        // 50 - dp(8) and bottom 50 + dp(8).
        return (getHeight() / 2) + DensityUtil2.dp(8);
    }

    @Override
    public int getContentLeft() {
        // Both horizontal edges are fixed offsets from the view's left, dp(15) and dp(31),
        // whatever the loaded image's size.
        return getLeft() + DensityUtil2.dp(15);
    }

    @Override
    public int getContentRight() {
        return getLeft() + DensityUtil2.dp(31);
    }

    @Override
    public int getContentTop() {
        return (getHeight() / 2) - DensityUtil2.dp(8);
    }

    /**
     * Stores the data without redrawing. The icon updates on the next onDeselected or
     * onSelected.
     */
    public final void setData(EmotionTabInfo tabInfo) {
        Intrinsics.checkNotNullParameter(tabInfo, "tabInfo");
        this.tabInfo = tabInfo;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        CharSequence charSequence;
        EmotionTabInfo emotionTabInfo = this.tabInfo;
        if (emotionTabInfo == null) {
            charSequence = null;
        } else {
            charSequence = emotionTabInfo == null ? null : emotionTabInfo.getIcon();
        }
        // An empty string counts as missing, so a load is only started for a non-empty URL.
        if (charSequence == null || charSequence.length() == 0) {
            this.mBinding.icon.setImageResource(DrawableRes.btn_xiaozhishi_wenzi_shoucang_weixuanzhong);
            return;
        }
        ImageRequestManager requestManager = ImageLoader.with(getContext());
        EmotionTabInfo emotionTabInfo2 = this.tabInfo;
        ImageLoadRequest request = requestManager.load(emotionTabInfo2 == null ? null : emotionTabInfo2.getIcon());
        // While the image loads, the placeholder is the same unselected drawable used as the
        // fallback.
        request.placeholder(DrawableRes.btn_xiaozhishi_wenzi_shoucang_weixuanzhong);
        request.into(this.mBinding.icon);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        CharSequence charSequence;
        EmotionTabInfo emotionTabInfo = this.tabInfo;
        if (emotionTabInfo == null) {
            charSequence = null;
        } else {
            charSequence = emotionTabInfo == null ? null : emotionTabInfo.getSelectedIcon();
        }
        // Applies the same fallback rule as onDeselected, using the selected-state URL and
        // drawable.
        if (charSequence == null || charSequence.length() == 0) {
            this.mBinding.icon.setImageResource(DrawableRes.btn_xiaozhishi_wenzi_shoucang_xuanzhong);
            return;
        }
        ImageRequestManager requestManager = ImageLoader.with(getContext());
        EmotionTabInfo emotionTabInfo2 = this.tabInfo;
        ImageLoadRequest request = requestManager.load(emotionTabInfo2 == null ? null : emotionTabInfo2.getSelectedIcon());
        request.placeholder(DrawableRes.btn_xiaozhishi_wenzi_shoucang_xuanzhong);
        request.into(this.mBinding.icon);
    }
}
