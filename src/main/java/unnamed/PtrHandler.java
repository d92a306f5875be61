package unnamed;

import android.view.View;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

/**
 * Decides whether a pull may refresh, and starts the refresh.
 */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
