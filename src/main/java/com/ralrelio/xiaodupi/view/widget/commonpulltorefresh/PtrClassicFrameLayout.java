package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh frame with the classic header, as the tip lists lay it out: a PtrFrameLayout.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
