// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served here): the view below the content, shown while
// loading more (BallPulseFooter is one).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
