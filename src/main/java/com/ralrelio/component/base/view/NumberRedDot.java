/*
 * Shows a count badge. The constructor inflates the badge layout into this view and keeps the
 * binding. setRedDotNumber hides the badge for zero, or shows the number capped as 99+.
 */
package com.ralrelio.component.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NumberRedDotBinding;

/**
 * 统一消息数量显示框
 */
public final class NumberRedDot extends ConstraintLayout {
    /**
     * Inflated with attachToParent true, so the layout's views are children of this
     * ConstraintLayout. clRoot and tvNum are only reached through this binding.
     */
    public final NumberRedDotBinding binding;

    /**
     * @param num 红点上显示的数字
     *            1。num为0，隐藏该view
     *            2。num为1-99，正常显示数字
     *            3。num为100以上显示99+
     */
    public final void setRedDotNumber(int num) {

        // Only exactly 0 hides the badge. A negative count takes the visible branch and is shown
        // as it is, e.g. -3.
        if (num == 0) {
            ViewGroup clRoot = binding.clRoot;
            Intrinsics.checkNotNullExpressionValue(clRoot, "mBinding.clRoot");
            clRoot.setVisibility(View.GONE);
        } else {
            ViewGroup clRoot = binding.clRoot;
            Intrinsics.checkNotNullExpressionValue(clRoot, "mBinding.clRoot");
            clRoot.setVisibility(View.VISIBLE);

            // 100 or more shows 99+, while 5 shows 5 and 99 shows 99.
            String text = num>99 ? "99+" : String.valueOf(num);
            TextView tvNum = binding.tvNum;
            Intrinsics.checkNotNullExpressionValue(tvNum, "mBinding.tvNum");
            tvNum.setText(text);

        }


    }


    public NumberRedDot(Context context) {
        // Mask 6 sets bits 2 and 4, so this passes a null attribute set and style 0.
        this(context, null, 0, 6, null);
    }

    public NumberRedDot(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and only defaults the style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public NumberRedDot(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        NumberRedDotBinding inflated = NumberRedDotBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "NumberRedDotBinding.infl…rom(context), this, true)");
        this.binding = inflated;
    }

    // Default-argument bridge: bit 2 makes attributeSet null, bit 4 makes defStyleAttr 0
    public NumberRedDot(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
