/*
 * Lets a vertical scroll container share scrolling with a RecyclerView inside it. During nested
 * pre-scroll it moves itself before the list on downward scrolls, and on upward scrolls once the
 * list is at its top. Flings are passed on to the first RecyclerView found below it. Setting
 * childConsumeAllEvent makes it decline nested scrolls and ignore touches, leaving them to its
 * children.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ZZNestedScrollView extends NestedScrollView {

	public boolean childConsumeAllEvent;

	/**
	 * Filled by the first fling that finds a list, and not searched again once set.
	 */
	public RecyclerView recyclerView;

	public final void setChildConsumeAllEvent(boolean consumeAll) {
		this.childConsumeAllEvent = consumeAll;
	}

	// depth-first search for the first RecyclerView among the descendants
	public final RecyclerView findRecyclerView(ViewGroup group) {
		int childCount = group.getChildCount();

		RecyclerView found;
		for (int i = 0; i < childCount; ++i) {
			View child = group.getChildAt(i);
			if (child instanceof RecyclerView) {
				return (RecyclerView) child;
			}

			if (child instanceof ViewGroup) {
				found = this.findRecyclerView((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}

		return null;
	}

	@Override
	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
		super.onNestedPreScroll(target, dx, dy, consumed, type);
		// Acts only when this view can still move in the dy direction and the nested scroll comes
		// from a RecyclerView.
		boolean canScroll = this.canScrollVertically(dy);
		boolean shouldScrollSelf = false;
		boolean isRecyclerView = target instanceof RecyclerView;
		boolean targetCanScroll = target.canScrollVertically(dy);

		boolean scrollableRecyclerTarget;
		if (canScroll && isRecyclerView) {
			scrollableRecyclerTarget = true;
		} else {
			scrollableRecyclerTarget = false;
		}

		if (scrollableRecyclerTarget) {
			// scroll this view first on downward scrolls, and on upward scrolls once the list is at its top
			if (dy < 0 && !targetCanScroll || dy > 0) {
				shouldScrollSelf = true;
			}

			if (shouldScrollSelf) {
				int scrollYBefore = this.getScrollY();
				// Only the distance actually moved is reported; for example, dy 30 with 20 px of
				// room left adds 20 to consumed[1], leaving 10 for the list.
				this.scrollBy(0, dy);
				int scrolled = this.getScrollY() - scrollYBefore;
				consumed[1] += scrolled;
			}
		}

	}

	@Override
	public boolean onStartNestedScroll(View child, View target, int axes, int type) {
		// Returning false declines every nested scroll, so onNestedPreScroll is not reached for
		// it.
		return !this.childConsumeAllEvent;
	}

	@Override
	public void fling(int velocityY) {
		// The same velocity is then handed to the cached list, so both this view and the list
		// fling.
		super.fling(velocityY);
		if (this.recyclerView == null) {
			this.recyclerView = this.findRecyclerView(this);
		}

		if (this.recyclerView != null) {
			this.recyclerView.fling(0, velocityY);
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return this.childConsumeAllEvent ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.childConsumeAllEvent ? false : super.onTouchEvent(event);
	}

	public ZZNestedScrollView(Context context) {
		super(context);
	}

	public ZZNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
