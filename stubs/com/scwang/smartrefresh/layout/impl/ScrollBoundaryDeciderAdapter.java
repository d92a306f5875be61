// Stand-in for SmartRefreshLayout 1.x's ScrollBoundaryDeciderAdapter (not served here): written from
// ScrollBehaviorHelper. Content may refresh when the scrollable view under the last touch (or the content) is at
// its top, and load more when at its end (and, unless allowed, only when it fills the screen); a boundary set
// from outside decides instead.
package com.scwang.smartrefresh.layout.impl;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class ScrollBoundaryDeciderAdapter implements ScrollBoundaryDecider {
    public PointF mActionEvent;
    public ScrollBoundaryDecider boundary;
    public boolean mEnableLoadMoreWhenContentNotFull = true;

    @Override
    public boolean canRefresh(View content) {
        if (boundary != null) {
            return boundary.canRefresh(content);
        }
        return !SmartUtil.canScrollVertically(touched(content), -1);
    }

    @Override
    public boolean canLoadMore(View content) {
        if (boundary != null) {
            return boundary.canLoadMore(content);
        }
        View target = touched(content);
        return !SmartUtil.canScrollVertically(target, 1)
                && (mEnableLoadMoreWhenContentNotFull || SmartUtil.canScrollVertically(target, -1));
    }

    private View touched(View content) {
        if (mActionEvent == null || !(content instanceof ViewGroup)) {
            return content;
        }
        ViewGroup group = (ViewGroup) content;
        PointF offset = new PointF();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (SmartUtil.isTransformedTouchPointInView(group, child, mActionEvent.x, mActionEvent.y, offset)) {
                return SmartUtil.isScrollableView(child) ? child : content;
            }
        }
        return content;
    }
}
