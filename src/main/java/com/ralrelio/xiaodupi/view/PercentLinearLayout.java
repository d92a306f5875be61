/*
 * A LinearLayout whose children can size themselves with percentage attributes through
 * PercentLayoutHelper. Every child parsed from XML gets PercentLayoutParams holding its percent
 * info. Before each measure the helper rewrites child sizes from those percentages, and after
 * layout it puts the original params back. Only the AttributeSet constructor exists, so the view
 * is meant to be inflated from layout XML.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;

public class PercentLinearLayout extends LinearLayout {

    public PercentLayoutHelper percentHelper;

    public PercentLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        percentHelper = new PercentLayoutHelper(this);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Restoring after layout means the next measure starts from the XML sizes again, not from
        // the sizes computed in this pass.
        percentHelper.restoreOriginalParams();
    }

    @Override
    public PercentLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentLayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so the superclass measures children with the sizes
        // derived from their percentages.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The helper returns true when it changed a child's params after that child measured too
        // small, so the children need one more measure.
        if (percentHelper.handleMeasuredStateTooSmall()) { // 再执行一次，尽可能满足变宽的需求
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public static class PercentLayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        public PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public PercentLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attributeSet);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        public void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr) {
            // Reads width and height through the helper, which tolerates a missing layout_width or
            // layout_height because a percentage can supply it.
            PercentLayoutHelper.fetchWidthAndHeight(this, typedArray, widthAttr, heightAttr);
        }
    }
}
