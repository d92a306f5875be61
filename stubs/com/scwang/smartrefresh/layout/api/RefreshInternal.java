// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (not served here): a header or footer view, told when its
// refresh (or load) starts and finishes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Returns how long (ms) the finished state stays shown.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
