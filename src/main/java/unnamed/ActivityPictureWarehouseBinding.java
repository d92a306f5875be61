/*
 * Gives typed access to the ten child views of the picture-warehouse layout and creates it.
 * inflate inflates LayoutIds.activity_picture_warehouse, adds it to a parent only on request, and
 * passes the root to bind. bind looks each child up by ID in declaration order and throws a
 * NullPointerException naming the first one missing. When every lookup succeeds, bind casts the
 * root to DPSmartRefreshLayout and stores it with the children in final fields; getRoot returns
 * that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.recycerview.DPRefreshHeader;
import com.ralrelio.xiaodupi.view.recycerview.DPSmartRefreshLayout;

public final class ActivityPictureWarehouseBinding implements HasRootView {
    /**
     * The inflated root itself. bind requires it to be a DPSmartRefreshLayout, and it is a
     * separate field from refreshOuter, which is found by ID.
     */
    public final DPSmartRefreshLayout rootView;

    public final ScaleButton addBtn;

    public final ScaleButton backBtn;

    public final ScaleButton btnCancel;

    public final ScaleButton btnDelete;

    public final ConstraintLayout clDelete;

    public final DPRefreshHeader refreshHeader;

    public final DPSmartRefreshLayout refreshOuter;

    public final RecyclerView rvPictureList;

    public final View vLine;

    public final View viewBottomBg;

    public ActivityPictureWarehouseBinding(DPSmartRefreshLayout rootView,
            ScaleButton addBtn, ScaleButton backBtn,
            ScaleButton btnCancel, ScaleButton btnDelete,
            ConstraintLayout clDelete, DPRefreshHeader refreshHeader,
            DPSmartRefreshLayout refreshOuter, RecyclerView rvPictureList,
            View vLine, View viewBottomBg) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.backBtn = backBtn;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.clDelete = clDelete;
        this.refreshHeader = refreshHeader;
        this.refreshOuter = refreshOuter;
        this.rvPictureList = rvPictureList;
        this.vLine = vLine;
        this.viewBottomBg = viewBottomBg;
    }

    @Override
    public DPSmartRefreshLayout getRoot() {
        return rootView;
    }

    public static ActivityPictureWarehouseBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root's layout_* attributes are not
        // applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    public static ActivityPictureWarehouseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root, which bind
        // casts. Attachment to parent happens separately and requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_picture_warehouse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPictureWarehouseBinding bind(View rootView) {
        String missingId;
        missingId: {
            // missing required view with ID: R.id.addBtn.
            ScaleButton addBtn = rootView.findViewById(ViewIds.addBtn);
            if (addBtn == null) {
                missingId = "addBtn";
                break missingId;
            }

            // missing required view with ID: R.id.backBtn.
            ScaleButton backBtn = rootView.findViewById(ViewIds.backBtn);
            if (backBtn == null) {
                missingId = "backBtn";
                break missingId;
            }

            // missing required view with ID: R.id.btnCancle.
            ScaleButton btnCancel = rootView.findViewById(ViewIds.btnCancle);
            // The field is btnCancel, but the ID and the reported name are both btnCancle, so a
            // failure message shows that spelling.
            if (btnCancel == null) {
                missingId = "btnCancle";
                break missingId;
            }

            // missing required view with ID: R.id.btnDelete.
            ScaleButton btnDelete = rootView.findViewById(ViewIds.btnDelete);
            if (btnDelete == null) {
                missingId = "btnDelete";
                break missingId;
            }

            // missing required view with ID: R.id.clDelete.
            ConstraintLayout clDelete = rootView.findViewById(ViewIds.clDelete);
            if (clDelete == null) {
                missingId = "clDelete";
                break missingId;
            }

            // missing required view with ID: R.id.refreshHeader.
            DPRefreshHeader refreshHeader = rootView.findViewById(ViewIds.refreshHeader);
            if (refreshHeader == null) {
                missingId = "refreshHeader";
                break missingId;
            }

            // missing required view with ID: R.id.refresh_outer.
            DPSmartRefreshLayout refreshOuter = rootView.findViewById(ViewIds.refresh_outer);
            // findViewById also checks rootView itself, so if the root carries the refresh_outer
            // ID, this field refers to the same object as rootView.
            if (refreshOuter == null) {
                missingId = "refreshOuter";
                break missingId;
            }

            // missing required view with ID: R.id.rvPictureList.
            RecyclerView rvPictureList = rootView.findViewById(ViewIds.rvPictureList);
            if (rvPictureList == null) {
                missingId = "rvPictureList";
                break missingId;
            }

            // missing required view with ID: R.id.vLine.
            View vLine = rootView.findViewById(ViewIds.vLine);
            // vLine and viewBottomBg are typed as plain View, so any view type with these IDs
            // satisfies the lookup.
            if (vLine == null) {
                missingId = "vLine";
                break missingId;
            }

            // missing required view with ID: R.id.viewBottomBg.
            View viewBottomBg = rootView.findViewById(ViewIds.viewBottomBg);
            if (viewBottomBg == null) {
                missingId = "viewBottomBg";
                break missingId;
            }

            // Reached only when all ten lookups succeed; a root that is not a DPSmartRefreshLayout
            // fails here with ClassCastException.
            return new ActivityPictureWarehouseBinding((DPSmartRefreshLayout) rootView, addBtn, backBtn, btnCancel, btnDelete, clDelete, refreshHeader, refreshOuter, rvPictureList, vLine, viewBottomBg);
        }
        // For example, a layout without rvPictureList produces "Missing required view with ID:
        // rvPictureList", and no later lookups are attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
