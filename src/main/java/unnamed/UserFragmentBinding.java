/*
 * Binds the child views of one inflated screen layout to typed final fields. inflate builds the
 * tree and passes its root to bind. bind looks up seven children by ID in order and gives them,
 * with the root, to the constructor. The first child not found raises NullPointerException naming
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrelio.component.base.widget.PhotoRecyclerView;
import com.ralrelio.component.base.widget.ZZNestedScrollView;
import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import androidx.viewbinding.ViewBinding;

public final class UserFragmentBinding implements ViewBinding {
    /**
     * The layout root, cast to RelativeLayout in bind and returned by getRoot; rlRoot is a
     * separate lookup by ID.
     */
    public final RelativeLayout root;

    public final DPButton dpbBackToTop;

    public final ImageView ivBg;

    public final MineItemBaseView mineBaseView;

    public final SmartRefreshLayout refreshLayout;

    public final RelativeLayout rlRoot;

    public final PhotoRecyclerView rvList;

    public final ZZNestedScrollView scrollContent;

    /**
     * Assigns the views as given, without null checks.
     */
    public UserFragmentBinding(RelativeLayout root, DPButton dpbBackToTop, ImageView ivBg,
        MineItemBaseView mineBaseView, SmartRefreshLayout refreshLayout, RelativeLayout rlRoot,
        PhotoRecyclerView rvList, ZZNestedScrollView scrollContent) {
        this.root = root;
        this.dpbBackToTop = dpbBackToTop;
        this.ivBg = ivBg;
        this.mineBaseView = mineBaseView;
        this.refreshLayout = refreshLayout;
        this.rlRoot = rlRoot;
        this.rvList = rvList;
        this.scrollContent = scrollContent;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so nothing is attached.
     */
    public static UserFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the call returns the new root rather than parent, then
        // attaches it by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserFragmentBinding bind(View rootView) {
        // Each lookup records the binding name of its view, reported if that view is missing.
        String missingId;
        // Each failed lookup breaks out of this labeled block with missingId set to its name; here
        // the names equal the field names.
        missingId: {
            missingId = "dpbBackToTop";
            DPButton dpbBackToTop = rootView.findViewById(ViewIds2.dpbBackToTop);
            if (dpbBackToTop == null) {
                break missingId;
            }

            missingId = "ivBg";
            ImageView ivBg = rootView.findViewById(ViewIds2.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "mineBaseView";
            MineItemBaseView mineBaseView = rootView.findViewById(ViewIds2.mine_base_view);
            if (mineBaseView == null) {
                break missingId;
            }

            missingId = "refreshLayout";
            SmartRefreshLayout refreshLayout = rootView.findViewById(ViewIds2.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "rlRoot";
            RelativeLayout rlRoot = rootView.findViewById(ViewIds2.rl_root);
            if (rlRoot == null) {
                break missingId;
            }

            missingId = "rvList";
            PhotoRecyclerView rvList = rootView.findViewById(ViewIds2.rv_list);
            if (rvList == null) {
                break missingId;
            }

            missingId = "scrollContent";
            ZZNestedScrollView scrollContent = rootView.findViewById(ViewIds2.scrollContent);
            if (scrollContent == null) {
                break missingId;
            }

            // Arguments follow constructor order; a root that is not a RelativeLayout throws
            // ClassCastException at the cast.
            return new UserFragmentBinding((RelativeLayout) rootView, dpbBackToTop, ivBg, mineBaseView, refreshLayout,
                    rlRoot, rvList, scrollContent);
        }
        // For example, a layout without rv_list fails with "Missing required view with ID:
        // rvList".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
