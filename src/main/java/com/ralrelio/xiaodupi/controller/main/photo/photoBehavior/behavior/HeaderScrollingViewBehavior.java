/*
 * Positions a scrolling view below a header view inside a CoordinatorLayout. Subclasses pick the
 * header out of the child's dependencies with findHeaderView. onMeasureChild then sizes the child
 * to the parent height minus the header's measured height plus getHeaderHeight. layoutChild places
 * the child under the header's bottom edge, moved up by getHeaderOffset. With no header, both
 * steps fall back to the default CoordinatorLayout handling. parentRect and childRect are scratch
 * rectangles reused on every layout.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

import androidx.core.view.GravityCompat;
import unnamed.MathUtils;
import androidx.core.view.ViewCompat;

public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {
    public final Rect childRect;
    /**
     * Largest overlap in pixels between child and header; zero turns the overlap off in
     * getHeaderOffset.
     */
    public int offsetRange;
    public final Rect parentRect;

    public HeaderScrollingViewBehavior() {
        this.parentRect = new Rect();
        this.childRect = new Rect();
    }

    /**
     * Returns the header from the dependency list, or null when there is none, which makes
     * measuring and layout fall back to the defaults.
     */
    public abstract View findHeaderView(List<View> list);

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parentRect = new Rect();
        this.childRect = new Rect();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled here; a fixed height
        // returns false so CoordinatorLayout measures the child itself.
        if (childLpHeight != -1 && childLpHeight != -2) {
            return false;
        }
        View header = findHeaderView(parent.getDependencies(child));
        if (header == null) {
            return false;
        }
        // When only the header fits system windows, the child is switched over and a new layout is
        // requested, and this measure pass is skipped.
        if (ViewCompat.getFitsSystemWindows(header) && !ViewCompat.getFitsSystemWindows(child)) {
            ViewCompat.setFitsSystemWindows(child, true);
            if (ViewCompat.getFitsSystemWindows(child)) {
                child.requestLayout();
                return true;
            }
        }
        int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A zero size in the spec (as with UNSPECIFIED) falls back to the parent's current height.
        if (parentHeight == 0) {
            parentHeight = parent.getHeight();
        }
        // Example: parent 2000, header measured 300 and the default getHeaderHeight of 300 give
        // 2000; an override returning 100 gives 1800. MATCH_PARENT uses EXACTLY (1073741824) and
        // WRAP_CONTENT uses AT_MOST (Integer.MIN_VALUE).
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec((parentHeight - header.getMeasuredHeight()) + getHeaderHeight(header), childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
        return true;
    }

    public int getHeaderHeight(View header) {
        return header.getMeasuredHeight();
    }

    public float getOffsetRatio(View header) {
        return 1.0f;
    }

    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = findHeaderView(parent.getDependencies(child));
        if (header != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect available = this.parentRect;
            // The available area starts at the header's bottom plus the top margin. Its bottom
            // adds header.getBottom() to the parent height, so the child can reach below the
            // parent by as much as the header pushes it down.
            available.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((parent.getHeight() + header.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin);
            Rect out = this.childRect;
            GravityCompat.apply(resolveGravity(lp.gravity), child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
            int overlap = getHeaderOffset(header);
            // The whole rectangle moves up by the overlap, so the child covers that many pixels of
            // the header.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            int headerOffset = out.top - header.getBottom();
        } else {
            super.layoutChild(parent, child, layoutDirection);
        }
    }

    // 8388659 is Gravity.TOP | Gravity.START
    public static int resolveGravity(int gravity) {
        return gravity == 0 ? 8388659 : gravity;
    }

    public final int getHeaderOffset(View header) {
        if (this.offsetRange == 0) {
            return 0;
        }
        // Example: offsetRange 200 and ratio 0.25 round to 50; the default ratio 1.0 gives 200.
        // The rounded value is passed to MathUtils.clamp with bounds 0 and offsetRange.
        return MathUtils.clamp(Math.round(this.offsetRange * getOffsetRatio(header)), 0, this.offsetRange);
    }
}
