/*
 * Shows the pages in a horizontal BannerLayoutManager, and a snap helper settles one page after
 * each scroll. While autoPlaying is true, autoPlay scrolls to the page after the centred one and
 * posts itself again every 4 seconds. setAutoPlaying and the attach and detach callbacks remove
 * the pending post before adding one, so no more than one is pending.
 */
package com.ralrelio.xiaodupi.view.widget.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BannerSnapHelper;

/**
 * A horizontal banner: a list of pages laid out by BannerLayoutManager, one page centred after
 * each scroll (BannerSnapHelper); while auto-playing it moves to the next page every few seconds.
 */
public class BannerLayout extends RecyclerView {
    private static final long AUTO_PLAY_INTERVAL = 4000;

    private final BannerLayoutManager mLayoutManager;
    private boolean autoPlaying;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            Adapter<?> adapter = getAdapter();
            // With fewer than two pages there is nowhere to move, so the chain stops until
            // setAutoPlaying(true) or a reattach starts it again.
            if (!autoPlaying || adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            int next = mLayoutManager.getCurrentPosition() + 1;
            // Past the last page it goes back to 0: with 5 pages, page 4 goes to 0.
            smoothScrollToPosition(next < adapter.getItemCount() ? next : 0);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new BannerLayoutManager(context, HORIZONTAL);
        setLayoutManager(mLayoutManager);
        new BannerSnapHelper().attachToRecyclerView(this);
    }

    public BannerLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Clearing first keeps repeated calls from stacking timers, and a call with false leaves
        // none.
        removeCallbacks(autoPlay);
        if (autoPlaying) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoPlay);
        if (autoPlaying) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the view leaves the window, so no run is left pending on a detached
        // banner.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
