// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (not served here): written from ScrollBehaviorHelper, which
// reaches the refresh layout through it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
