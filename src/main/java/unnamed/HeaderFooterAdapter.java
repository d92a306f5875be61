/*
 * Wraps a RecyclerView adapter so that header views come before its items and footer views after
 * them, translating positions between the combined list and the inner adapter. Headers and footers
 * get reserved negative view types, from which onCreateViewHolder recovers the list index and
 * wraps the stored View in a plain holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Header view types start at -1000, footer view types at -2000.
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter adapter;
    public final List<View> footers = new ArrayList<>();
    public final List<View> headers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0 and 1 give -1000 and -999, positions 2
        // to 6 map to inner 0 to 4, and position 7 gives -2000.
        if (position < this.headers.size()) {
            return -1000 + position;
        }
        if (position < this.headers.size() + this.adapter.getItemCount()) {
            return this.adapter.getItemViewType(position - this.headers.size());
        }
        return (position - (this.headers.size() + this.adapter.getItemCount())) - 2000;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeader(viewType)) {
            // For header types, viewType + 1000 is 0 or more, so abs leaves it unchanged; -999
            // selects header 1.
            final View view = this.headers.get(Math.abs(viewType + 1000));
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (!isFooter(viewType)) {
            return this.adapter.onCreateViewHolder(parent, viewType);
        } else {
            final View view = this.footers.get(Math.abs(viewType + 2000));
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    @Override
    public int getItemCount() {
        return (this.headers.size() + this.adapter.getItemCount()) + this.footers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are not bound; their views are shown as stored.
        if (position >= this.headers.size() && position < this.headers.size() + this.adapter.getItemCount()) {
            this.adapter.onBindViewHolder(holder, position - this.headers.size());
        }
    }

    public final boolean isHeader(int viewType) {
        // The inner adapter's view types must stay outside the header and footer ranges, or they
        // are taken for headers or footers.
        return viewType >= -1000 && viewType < this.headers.size() - 1000;
    }

    public final boolean isFooter(int viewType) {
        return viewType >= -2000 && viewType < this.footers.size() - 2000;
    }

    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }
        this.footers.add(view);
    }
}
