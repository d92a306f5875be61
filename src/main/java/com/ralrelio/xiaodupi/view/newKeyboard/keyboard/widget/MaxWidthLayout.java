/*
 * Caps the width measure spec before FrameLayout measures, using android:maxWidth read once in the
 * constructor.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame no wider than its maximum width (android:maxWidth), whatever its parent offers.
 */
public class MaxWidthLayout extends FrameLayout {
    /**
     * 0 when the attribute is missing, which turns the cap off.
     */
    public int maxWidth;

    public MaxWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxWidth});
        maxWidth = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED parent becomes AT_MOST maxWidth, so the frame can still be narrower. An
        // EXACTLY or AT_MOST size above the cap keeps its mode but shrinks to maxWidth. Example:
        // cap 400 px with parent EXACTLY 1080 gives EXACTLY 400.
        if (maxWidth > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
