/*
 * Keeps one small View per page in a horizontal row and repaints all of them, each with a new oval
 * drawable, whenever the current page changes. setNumberOfPages rebuilds the row and re-applies
 * the stored page.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots; the current page's dot is dark.
 */
public class PageControl extends LinearLayout {

    private int currentPage;

    public PageControl(Context context) {
        this(context, null);
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setNumberOfPages(int pages) {
        removeAllViews();
        // Each dot is 6 dp with 3 dp side margins and no vertical margin.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // Clamps the stored page into the new range: page 7 with 5 pages becomes 4, and with 0
        // pages it becomes 0 over an empty row.
        setCurrentPage(Math.min(currentPage, Math.max(0, pages - 1)));
    }

    public void setCurrentPage(int page) {
        // Not range-checked; a page outside the row leaves every dot light.
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == page ? Color.parseColor("#555555") : Color.parseColor("#CCCCCC"));
            getChildAt(i).setBackground(d);
        }
    }
}
