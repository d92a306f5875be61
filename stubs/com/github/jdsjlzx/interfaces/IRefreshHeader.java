// Stand-in for LRecyclerView's IRefreshHeader (not served here): the view shown at the top of the list while it
// refreshes.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    View getHeaderView();

    void onRefreshing();

    void refreshComplete();
}
