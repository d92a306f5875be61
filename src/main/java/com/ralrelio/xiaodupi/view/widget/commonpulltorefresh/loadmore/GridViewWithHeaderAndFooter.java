/*
 * Makes header and footer views each take a whole row, above and below the adapter's items.
 * setAdapter wraps the caller's adapter in HeaderFooterAdapter, which lays out header rows, then
 * item cells rounded up to full rows, then footer rows. Each header or footer view is stretched to
 * the grid's width in the first cell of its row, and fillers of the same height take the other
 * cells. Adding a header or footer, or changing the column count, re-wraps the stored original
 * adapter so every count is worked out again. The click listener shifts positions back past the
 * header cells, so callers get adapter positions.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer rows that span every column. The adapter's items sit between
 * them, and item clicks report the adapter's own positions.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * The caller's own adapter, kept so that each re-wrap uses it again; null until setAdapter is
     * given one.
     */
    private ListAdapter original;
    /**
     * The count last given to setNumColumns, or 0 before that, in which case getColumns asks
     * GridView.
     */
    private int columns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(fullWidth(view));
        // Re-wrapping makes the grid count and lay out the new row. With no adapter yet, the grid
        // stays empty, but the header stays in the list for the next setAdapter.
        setAdapter(original);
    }

    public void addFooterView(View view) {
        footers.add(fullWidth(view));
        setAdapter(original);
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = numColumns;
        // Header and footer cells are rows times columns, so every position depends on this count
        // and the wrapper is rebuilt.
        setAdapter(original);
    }

    public int getColumns() {
        // A value below 1 becomes 1, so the adapter's division and modulo by the column count
        // never use zero.
        int n = columns > 0 ? columns : getNumColumns();
        return Math.max(1, n);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter wrapper = (HeaderFooterAdapter) old;
            // Stops the previous wrapper from forwarding the caller's data changes; without this,
            // each re-wrap (each addHeaderView, for instance) would leave one more observer
            // registered.
            wrapper.adapter.unregisterDataSetObserver(wrapper.observer);
        }
        original = adapter;
        super.setAdapter(adapter == null ? null : new HeaderFooterAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 2 headers and 3 columns, position 6 is item 0. Header, filler and footer
                // cells fall outside 0 to count-1 and are not reported.
                int itemPosition = position - headers.size() * getColumns();
                if (original != null && itemPosition >= 0 && itemPosition < original.getCount()) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * The view wrapped in a cell that is measured as wide as the whole grid.
     */
    private View fullWidth(View view) {
        FrameLayout cell = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measures at the grid's inner width, padding excluded, and ignores the one-column
                // spec the grid passes, so the header spans the whole row.
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                        - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        cell.addView(view);
        return cell;
    }

    /**
     * An empty cell as tall as the cell before it in its row: GridView starts the next row below
     * a row's last cell, so a cell of height 0 would lay the next row over this one.
     */
    private View filler() {
        return new View(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The cell before this one among the grid's children sets the height: a header
                // 120px tall gives both fillers after it 120px. A filler first among the children,
                // or not found, gets 0.
                int index = indexOfChild(this);
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), index > 0 ? getChildAt(index - 1).getMeasuredHeight() : 0);
            }
        };
    }

    /**
     * Header rows, then the items padded to a full row, then footer rows: a header or footer fills
     * the first cell of its row and empty cells fill the rest.
     */
    public class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Kept so that the outer setAdapter can unregister it before wrapping a new adapter.
         */
        private final DataSetObserver observer;

        public HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // getCount reads the wrapped adapter's count each time, so forwarding the
                    // change is enough to re-lay the grid.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int itemCells() {
            int cols = getColumns();
            // Rounds the items up to whole rows: 7 items in 3 columns give (7+2)/3*3 = 9 cells, 2
            // of them fillers; 0 items give 0.
            return (adapter.getCount() + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            // With 1 header, 1 footer, 3 columns and 7 items, this is 2*3 + 9 = 15 cells.
            return (headers.size() + footers.size()) * getColumns() + itemCells();
        }

        @Override
        public Object getItem(int position) {
            int item = position - headers.size() * getColumns();
            return item >= 0 && item < adapter.getCount() ? adapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headers.size() * getColumns();
            return item >= 0 && item < adapter.getCount() ? adapter.getItemId(item) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headers.size() * getColumns();
            // Header, filler and footer cells are disabled, so only the adapter's own items can be
            // clicked or selected.
            return item >= 0 && item < adapter.getCount() && adapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headers.size() * getColumns();
            // Non-item cells are ignored by the grid's recycler, so a header or filler never comes
            // back as the convertView for the adapter's getView.
            return item >= 0 && item < adapter.getCount() ? adapter.getItemViewType(item) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cols = getColumns();
            int headerCells = headers.size() * cols;
            if (position < headerCells) {
                // Only a row's first cell holds the header: with 3 columns, positions 0 and 3 show
                // headers 0 and 1.
                return position % cols == 0 ? headers.get(position / cols) : filler();
            }
            int item = position - headerCells;
            if (item < adapter.getCount()) {
                return adapter.getView(item, convertView, parent);
            }
            // With 3 header cells, 9 item cells and 7 items, positions 10 and 11 give -2 and -1,
            // which are fillers, and position 12 gives footer 0.
            int footer = position - headerCells - itemCells();
            return footer >= 0 && footer % cols == 0 ? footers.get(footer / cols) : filler();
        }
    }
}
