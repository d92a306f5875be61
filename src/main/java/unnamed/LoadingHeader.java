/*
 * The refresh list takes getHeaderView as its header and calls onRefreshing and refreshComplete on
 * it, which toggle the spinner's visibility.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.LinearLayout;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * The pull-to-refresh header of the shop search lists: a spinner shown while refreshing.
 */
public class LoadingHeader extends LinearLayout implements IRefreshHeader {

    private final ProgressBar progressBar;

    public LoadingHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // GONE rather than INVISIBLE, so the spinner takes no space until a refresh starts.
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    @Override
    public View getHeaderView() {
        // The layout itself serves as the header.
        return this;
    }

    @Override
    public void onRefreshing() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void refreshComplete() {
        progressBar.setVisibility(GONE);
    }
}
