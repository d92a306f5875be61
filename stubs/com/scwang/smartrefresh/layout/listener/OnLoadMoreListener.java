// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (not served here): called when the layout is pulled up
// at the content's end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
