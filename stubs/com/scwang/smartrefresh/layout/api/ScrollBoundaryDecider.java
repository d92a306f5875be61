// Stand-in for SmartRefreshLayout 1.x's ScrollBoundaryDecider (not served here): decides whether the content is at
// its top (may refresh) or its end (may load more).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
