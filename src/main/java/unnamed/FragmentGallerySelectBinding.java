/*
 * Inflates fragment_gallery_select with no parent and looks up its refresh frame, picture grid and
 * empty view, keeping all four in final fields. inflate is the only way to build it, since the
 * constructor is private, and getRoot hands back the top view for the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;
import com.ralrelio.xiaodupi.view.recycerview.DPSmartRefreshLayout;

/**
 * View binding of one tab of the picture gallery: the picture grid in its pull-to-refresh frame, and the view
 * shown when the tab is empty.
 */
public final class FragmentGallerySelectBinding implements HasRootView {
    public final FrameLayout rootView;
    public final DPSmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final CommonEmptyView emptyView;

    private FragmentGallerySelectBinding(FrameLayout rootView, DPSmartRefreshLayout refreshLayout, RecyclerView recyclerView,
            CommonEmptyView emptyView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentGallerySelectBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the layout's own top view, which the constructor
        // call casts to FrameLayout; any other root type throws ClassCastException there.
        View root = inflater.inflate(R.layout.fragment_gallery_select, null, false);
        DPSmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        CommonEmptyView emptyView = root.findViewById(R.id.emptyView);
        // All three views are required. The message names the first missing one in the order
        // refreshLayout, recyclerView, emptyView, so when both the grid and the empty view are
        // absent only recyclerView is reported.
        if (refreshLayout == null || recyclerView == null || emptyView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + (refreshLayout == null ? "refreshLayout" : recyclerView == null ? "recyclerView" : "emptyView"));
        }
        return new FragmentGallerySelectBinding((FrameLayout) root, refreshLayout, recyclerView, emptyView);
    }
}
