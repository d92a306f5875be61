// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served here): the view above the content, shown while
// refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
