// Stand-in for SmartRefreshLayout 1.x's SmartUtil (not served here): written from BallPulseFooter and
// ScrollBehaviorHelper: dp to pixels, a view's measured height, whether a view scrolls (and can scroll further),
// hit-testing a touch point against a child, and scrolling a list.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

public class SmartUtil {
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec);
        return view.getMeasuredHeight();
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof NestedScrollingChild || view instanceof NestedScrollingParent
                || view instanceof ViewPager || view instanceof android.webkit.WebView;
    }

    /**
     * Whether (x, y), in group's coordinates, falls on child; outLocalPoint gets the offset from group to child.
     */
    public static boolean isTransformedTouchPointInView(ViewGroup group, View child, float x, float y,
            PointF outLocalPoint) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float offsetX = group.getScrollX() - child.getLeft();
        float offsetY = group.getScrollY() - child.getTop();
        float localX = x + offsetX - child.getTranslationX();
        float localY = y + offsetY - child.getTranslationY();
        boolean inside = localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight();
        if (inside && outLocalPoint != null) {
            outLocalPoint.set(offsetX, offsetY);
        }
        return inside;
    }

    public static void scrollListBy(AbsListView listView, int y) {
        listView.scrollListBy(y);
    }
}
