/*
 * Pages onward on a timer. nextPage advances one page and posts itself again for as long as
 * autoScroll is true. startAutoScroll, stopAutoScroll and the attach and detach callbacks each
 * clear the pending post first, so at most one is ever waiting.
 */
package com.ralrelio.xiaodupi.view.widget.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LoopViewPager;

/**
 * A looping pager that moves on to the next page every interval milliseconds once started.
 */
public class AutoLoopViewPager extends LoopViewPager {
    public long interval = 3000L;
    public boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll || adapter == null) {
                return;
            }
            // After the last real page it goes back to 0: with a real count of 4, page 3 goes to
            // 0.
            setCurrentItem(getCurrentItem() + 1 < adapter.getRealCount() ? getCurrentItem() + 1 : 0, true);
            postDelayed(this, interval);
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Clearing first means that repeated starts keep a single timer instead of stacking posts
        // that page faster.
        removeCallbacks(nextPage);
        postDelayed(nextPage, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The post was cleared on detach; it resumes here only if auto-scroll is still on.
        removeCallbacks(nextPage);
        if (autoScroll) {
            postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
