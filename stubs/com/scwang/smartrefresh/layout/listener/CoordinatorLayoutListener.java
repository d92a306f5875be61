// Stand-in for SmartRefreshLayout 1.x's CoordinatorLayoutListener (not served here): told by DesignUtil whether an
// AppBarLayout in the content lets the content refresh or load more.
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
