/*
 * Pages through an EmoticonPanel adapter whose page sets lie end to end, so one global page
 * position maps to a set and a position inside it. onPageShown does that mapping by walking the
 * set list and summing page counts. It runs when the user swipes, through the page-change listener
 * added in the constructor, and whenever selectPage is called. When the page lands in a different
 * set from last time, the listener gets onPageSetChanged and then onPageIndicatorSelect; otherwise
 * it gets onPageIndicatorMove.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import unnamed.EmoticonPanel;
import unnamed.PageSet;

/**
 * The emoticon panel's pager: all pages of all page sets one after another. It tells its listener
 * which set a page belongs to and the page's place in that set.
 */
public class EmoticonsFuncView extends ViewPager {
    public EmoticonPanel pageSetAdapter;
    public OnIndicatorListener indicatorListener;
    /**
     * Set of the last page reported. It is compared by reference to choose between the set-changed
     * and the move callbacks.
     */
    public PageSet currentPageSet;
    /**
     * Global position of the current set's first page, updated each time a page is mapped.
     */
    public int pageSetStartPosition;

    public interface OnIndicatorListener {
        void onPageIndicatorMove(int position, int sum, PageSet pageSet);

        void onPageIndicatorSelect(int position, PageSet pageSet);

        void onPageSetChanged(PageSet pageSet);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    public void setOnIndicatorListener(OnIndicatorListener listener) {
        indicatorListener = listener;
    }

    /**
     * Shows the adapter's pages from the first page of the set at panelIndex.
     */
    public void bindPageSetAdapter(EmoticonPanel adapter, int panelIndex) {
        pageSetAdapter = adapter;
        setAdapter(adapter);
        // An index past the list selects no set and fires no callback, leaving the pager on
        // whatever page setAdapter gave it.
        if (adapter != null && panelIndex < adapter.getPageSetList().size()) {
            setCurrentPageSet(adapter.getPageSetList().get(panelIndex));
        }
    }

    public EmoticonPanel getmPageSetAdapter() {
        return pageSetAdapter;
    }

    public void setCurrentPageSet(PageSet pageSet) {
        if (pageSetAdapter == null) {
            return;
        }
        selectPage(pageSetAdapter.getPageSetStartPosition(pageSet), false);
    }

    public void selectPage(int position, boolean smooth) {
        setCurrentItem(position, smooth);
        // Also called directly because setCurrentItem reports onPageSelected only when the item
        // actually changes. So re-selecting the shown page still refreshes the indicator. A real
        // change is reported twice, the second time as a move inside the now-current set.
        onPageShown(position);
    }

    public void resetPage() {
        if (pageSetAdapter != null && pageSetAdapter.getCount() > 0) {
            selectPage(0, false);
        }
    }

    public final void onPageShown(int position) {
        if (pageSetAdapter == null || indicatorListener == null) {
            return;
        }
        int start = 0;
        for (PageSet pageSet : pageSetAdapter.getPageSetList()) {
            int count = pageSet.getPageCount();
            // Example: sets with 3 and 5 pages. Position 4 fails 4 < 3, so start becomes 3. Then 4
            // < 8 matches the second set, giving in-set position 1 and sum 5. A position past the
            // total matches no set and reports nothing.
            if (position < start + count) {
                if (pageSet != currentPageSet) {
                    currentPageSet = pageSet;
                    indicatorListener.onPageSetChanged(pageSet);
                    indicatorListener.onPageIndicatorSelect(position - start, pageSet);
                } else {
                    indicatorListener.onPageIndicatorMove(position - start, count, pageSet);
                }
                pageSetStartPosition = start;
                return;
            }
            start += count;
        }
    }
}
