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
    public int getItemViewType(int i) {
        if (i < this.headers.size()) {
            return -1000 + i;
        }
        // The wrapped adapter's own view types must stay outside -2000 to -1001 and the header
        // range, or its holders get mistaken for headers or footers.
        if (i < this.headers.size() + this.adapter.getItemCount()) {
            return this.adapter.getItemViewType(i - this.headers.size());
        }
        return (i - (this.headers.size() + this.adapter.getItemCount())) - 2000;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (isHeader(i)) {
            // Adding 1000 reverses the type offset, e.g. type -999 maps back to headers.get(1).
            final View view = (View) this.headers.get(Math.abs(i + 1000));
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (!isFooter(i)) {
            return this.adapter.onCreateViewHolder(viewGroup, i);
        } else {
            final View view = (View) this.footers.get(Math.abs(i + 2000));
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    @Override
    public int getItemCount() {
        return (this.headers.size() + this.adapter.getItemCount()) + this.footers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header and footer holders are shown as-is. Only wrapped positions are forwarded, shifted
        // back by the header count.
        if (i >= this.headers.size() && i < this.headers.size() + this.adapter.getItemCount()) {
            this.adapter.onBindViewHolder(holder, i - this.headers.size());
        }
    }

    public final boolean isHeader(int i) {
        return i >= -1000 && i < this.headers.size() - 1000;
    }

    public final boolean isFooter(int i) {
        return i >= -2000 && i < this.footers.size() - 2000;
    }

    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }
        this.footers.add(view);
    }
}
