/*
 * CoordinatorLayout behavior that lays a child out and then moves it through a ViewOffsetHelper
 * bound to that child. Top and left offsets stored in the pending fields are applied at the next
 * layout and then reset to zero.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.ViewOffsetHelper;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Offset waiting for the next onLayoutChild; zero means there is nothing to apply.
     */
    public int pendingLeftOffset;
    public int pendingTopOffset;
    public ViewOffsetHelper viewOffsetHelper;

    public ViewOffsetBehavior() {
        this.pendingTopOffset = 0;
        this.pendingLeftOffset = 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingTopOffset = 0;
        this.pendingLeftOffset = 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout and reused afterwards. onViewLayout runs after
        // every layout and before any pending offset is applied.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        this.viewOffsetHelper.onViewLayout();
        int topOffset = this.pendingTopOffset;
        if (topOffset != 0) {
            this.viewOffsetHelper.setTopAndBottomOffset(topOffset);
            this.pendingTopOffset = 0;
        }
        int leftOffset = this.pendingLeftOffset;
        if (leftOffset == 0) {
            return true;
        }
        this.viewOffsetHelper.setLeftAndRightOffset(leftOffset);
        this.pendingLeftOffset = 0;
        return true;
    }

    /**
     * Hook for subclasses; the default asks CoordinatorLayout to lay out the child.
     */
    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
