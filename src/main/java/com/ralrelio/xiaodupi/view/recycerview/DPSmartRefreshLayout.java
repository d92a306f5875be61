/*
 * Adds nothing to SmartRefreshLayout: both constructors pass straight through, so all behaviour
 * and attributes are the library's.
 */
package com.ralrelio.xiaodupi.view.recycerview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh container, as the layouts name it.
 */
public class DPSmartRefreshLayout extends SmartRefreshLayout {
    public DPSmartRefreshLayout(Context context) {
        super(context);
    }

    public DPSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
