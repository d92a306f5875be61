package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The lists' load-more footer: a spinner while a page loads, and at the end of the list the
 * "no more" text only when setShowNoMore(true) asked for it (a list of one page ends bare).
 */
public class DPLoadMoreView extends BaseLoadMoreView {
    private boolean showNoMore = true;
    private int height;

    public void setShowNoMore(boolean showNoMore) {
        this.showNoMore = showNoMore;
    }

    /** The footer's height in px; 0 keeps the layout's own. */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.brvah_quick_view_load_more, parent, false);
        if (height > 0) {
            root.getLayoutParams().height = height;
        }
        return root;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        super.convert(holder, position, loadMoreStatus);
        if (loadMoreStatus == LoadMoreStatus.End && !showNoMore) {
            getLoadEndView(holder).setVisibility(View.GONE);
        }
    }
}
