/*
 * A RecyclerView whose measured height is capped by the rv_maxHeight attribute read at inflation.
 * With no positive cap, it measures like a normal RecyclerView.
 */
package com.ralrelio.component.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.StyleableIds;

/**
 * 解决高度铺满父布局
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        // This constructor reads no attributes, so maxHeight stays 0 unless the field is set
        // directly.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.MaxHeightRecyclerView);
        // The current value, 0, is the fallback when the attribute is absent. match_parent or
        // wrap_content give negative values, which onMeasure treats as no cap.
        maxHeight = typedArray.getLayoutDimension(StyleableIds.MaxHeightRecyclerView_rv_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets the list be shorter but never taller than maxHeight. A bounded parent
        // height also caps it.
        int parentSize = MeasureSpec.getSize(heightSpec);
        boolean parentBounded = MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED;
        // With maxHeight 300: a parent spec of AT_MOST 200 yields AT_MOST 200, EXACTLY 500 yields
        // AT_MOST 300, and UNSPECIFIED yields AT_MOST 300.
        heightSpec = (maxHeight > 0) ?
                MeasureSpec.makeMeasureSpec(parentBounded ? Math.min(maxHeight, parentSize) : maxHeight,
                        MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
