package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The photo browser's pager: a touch that the zoomed picture can't hand on does not break the gesture. */
public class PhotoBrowserViewPager extends MyViewPager {
    public PhotoBrowserViewPager(Context context) {
        super(context);
    }

    public PhotoBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
