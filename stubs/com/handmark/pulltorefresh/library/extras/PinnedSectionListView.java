// Stand-in for the PinnedSectionListView kept beside Android-PullToRefresh (not served here): written from the
// app's adapters, which tell which view types are section headers. A ListView that keeps the section header of
// the rows at the top drawn over them while scrolling.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {
    private View mPinnedView;
    private int mPinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int findSectionPosition(PinnedSectionListAdapter adapter, int fromPosition) {
        for (int position = fromPosition; position >= 0; position--) {
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The pinned header is drawn fixed at the top, with no shadow, no push-up as the next header
     * arrives and no touch handling, while the library's list does all three.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = findSectionPosition((PinnedSectionListAdapter) adapter, first);
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = adapter.getView(section, mPinnedPosition < 0 ? null : mPinnedView, this);
            mPinnedPosition = section;
            mPinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        mPinnedView.draw(canvas);
        canvas.restore();
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
