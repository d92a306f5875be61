package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The chat keyboard's column: a spacer, the input bar and the emoticon pager below it. The pager
 * takes the height that the others leave; the page shown inside it is the current scrollable
 * view. Scrolling reports its distance.
 */
public class NRStickyLayout extends LinearLayout {
    public View currentScrollableView;
    public NonScrollViewPager viewPager;
    public ScrollDistanceListener scrollDistanceListener;

    public interface ScrollDistanceListener {
        void onScrollDistance(int distance);
    }

    public NRStickyLayout(Context context) {
        this(context, null);
    }

    public NRStickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUpWithNoScrollViewPager(NonScrollViewPager viewPager) {
        this.viewPager = viewPager;
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        viewPager.setLayoutParams(params);
    }

    public View getCurrentScrollableView() {
        return currentScrollableView;
    }

    public void setCurrentScrollableView(View view) {
        currentScrollableView = view;
    }

    public int getMinScrollLocation() {
        return 0;
    }

    public void setOnScrollDistanceListener(ScrollDistanceListener listener) {
        scrollDistanceListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollDistanceListener != null) {
            scrollDistanceListener.onScrollDistance(t);
        }
    }
}
