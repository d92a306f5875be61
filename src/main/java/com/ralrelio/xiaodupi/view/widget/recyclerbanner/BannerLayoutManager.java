package com.ralrelio.xiaodupi.view.widget.recyclerbanner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a banner's pages out in one row (or column), scrolled by offset pixels, and shrinks each
 * page by how far it is from the centre, down to scaleFactor. BannerSnapHelper centres the nearest
 * page after a scroll and tells the page listeners.
 */
public class BannerLayoutManager extends LinearLayoutManager {
    public int orientation;
    /** How far the pages are scrolled, in pixels, from the first page's start. */
    public int offset;
    public final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private float scaleFactor = 1f;

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        this.orientation = orientation;
    }

    /** Listens to the pages from now on, in place of any earlier listener. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.clear();
        if (listener != null) {
            onPageChangeListeners.add(listener);
        }
    }

    /** The scale of a page one page away from the centre (1 keeps every page whole). */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        requestLayout();
    }

    public boolean isInfinite() {
        return false;
    }

    public int getMinOffset() {
        return 0;
    }

    /** The offset at which the last page is reached; unknown (max int) while it is not shown. */
    public int getMaxOffset() {
        int count = getItemCount();
        return count == 0 || findLastCompletelyVisibleItemPosition() == count - 1 ? offset : Integer.MAX_VALUE;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        offset += consumed;
        scalePages();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        offset += consumed;
        scalePages();
        return consumed;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scalePages();
    }

    /** The adapter position of the page nearest the centre (0 when there is none). */
    public int getCurrentPosition() {
        View page = centerPage();
        return page == null ? 0 : getPosition(page);
    }

    /** The scroll that brings the page nearest the centre to the centre. */
    public int getOffsetToCenter() {
        View page = centerPage();
        return page == null ? 0 : pageCenter(page) - parentCenter();
    }

    private View centerPage() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(pageCenter(child) - parentCenter());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private int pageCenter(View child) {
        return orientation == RecyclerView.HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    private int parentCenter() {
        return orientation == RecyclerView.HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private void scalePages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = orientation == RecyclerView.HORIZONTAL ? child.getWidth() : child.getHeight();
            float away = size == 0 ? 0f : Math.min(1f, Math.abs(pageCenter(child) - parentCenter()) / (float) size);
            float scale = 1f - (1f - scaleFactor) * away;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Hears the banner's pages: scrolling, the page centred after a scroll, and scroll states.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int dx, int dy);

        void onPageSelected(int position);

        default void onPageScrollStateChanged(int state) {
        }

        default void onPageScrollStarted(int position) {
        }
    }
}
