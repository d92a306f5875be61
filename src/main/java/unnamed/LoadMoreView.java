/*
 * The base footer binds its view for the current status first. Then each of the three status views
 * is tinted with its own colour, and tint walks view groups recursively to recolour every TextView
 * in them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The load-more footer whose loading, end and failure texts can take their own colours; a colour
 * that is not set keeps the layout's.
 */
public class LoadMoreView extends DPLoadMoreView {
    /**
     * A null colour means the view keeps the colour from its layout.
     */
    private Integer loadingColor;
    private Integer endColor;
    private Integer failedColor;

    public void setLoadingColor(int color) {
        this.loadingColor = color;
    }

    public void setEndColor(int color) {
        this.endColor = color;
    }

    public void setFailedColor(int color) {
        this.failedColor = color;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        // The base binding runs first, so the colours set here override whatever it applied.
        super.convert(holder, position, loadMoreStatus);
        tint(getLoadingView(holder), loadingColor);
        tint(getLoadEndView(holder), endColor);
        tint(getLoadFailView(holder), failedColor);
    }

    /**
     * A view that is neither a TextView nor a ViewGroup, such as a ProgressBar, is left unchanged.
     */
    private static void tint(View view, Integer color) {
        if (color == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
