/*
 * Holds typed references to the views of the fragment_photo_vm layout. inflate builds the layout
 * from LayoutIds.fragment_photo_vm and passes its root to bind. bind looks up nine required
 * children by id in a fixed order and then either constructs the binding or throws a
 * NullPointerException naming the first child not found. All fields are final and set only in the
 * constructor, and root is the inflated view itself, cast to DPSmartRefreshLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.recycerview.DPSmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding, used to access views in layout more safely
 */
@SuppressWarnings("all")
public final class FragmentPhotoVmBinding implements HasRootView {
    /**
     * The inflated top view returned by getRoot; it is the view passed to bind, not the result of
     * a lookup.
     */
    @NonNull
    public final DPSmartRefreshLayout root;
    @NonNull
    public final ScaleButton btnMessageCenter;
    @NonNull
    public final ScaleButton btnPhotoPublish;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final ImageView messageRedDot;
    /**
     * Found through the refresh_outer id, separately from root, even though both have the
     * DPSmartRefreshLayout type.
     */
    @NonNull
    public final DPSmartRefreshLayout refreshOuter;
    @NonNull
    public final RecyclerView rvPhotoList;
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final Space topSpacer;
    /**
     * Held as a plain View, so code needing a more specific type must cast it.
     */
    @NonNull
    public final View viewTopMask;

    @Override
    @NonNull
    public DPSmartRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root receives no layout params from any container and is
     * not attached.
     */
    @NonNull
    public static FragmentPhotoVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so it can supply layout params; the root
        // is added to it only when attachToParent is true, and bind runs in both cases.
        View root = inflater.inflate(LayoutIds.fragment_photo_vm, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoVmBinding bind(@NonNull View view) {
        // id is set before each lookup, and missingId is filled in only by the branch whose lookup
        // returned null.
        int id;
        String missingId;
        // btnMessageCenter is checked first, so its absence is reported before any other child's.
        id = ViewIds2.btnMessageCenter;
        ScaleButton btnMessageCenter = view.findViewById(id);
        if (btnMessageCenter != null) {
            id = ViewIds2.btnPhotoPublish;
            ScaleButton btnPhotoPublish = view.findViewById(id);
            if (btnPhotoPublish != null) {
                id = ViewIds2.clTop;
                ConstraintLayout clTop = view.findViewById(id);
                if (clTop != null) {
                    id = ViewIds2.messageRedDot;
                    ImageView messageRedDot = view.findViewById(id);
                    if (messageRedDot != null) {
                        id = ViewIds2.refresh_outer;
                        DPSmartRefreshLayout refreshOuter = view.findViewById(id);
                        if (refreshOuter != null) {
                            id = ViewIds2.rvPhotoList;
                            RecyclerView rvPhotoList = view.findViewById(id);
                            if (rvPhotoList != null) {
                                id = ViewIds2.tabIndicator;
                                MagicIndicator tabIndicator = view.findViewById(id);
                                if (tabIndicator != null) {
                                    id = ViewIds2.top_spacer;
                                    Space topSpacer = view.findViewById(id);
                                    if (topSpacer != null) {
                                        id = ViewIds2.viewTopMask;
                                        View viewTopMask = view.findViewById(id);
                                        if (viewTopMask != null) {
                                            // Reached only when all nine lookups succeed; the
                                            // passed view must be a DPSmartRefreshLayout, or the
                                            // cast throws ClassCastException.
                                            return new FragmentPhotoVmBinding((DPSmartRefreshLayout) view, btnMessageCenter, btnPhotoPublish, clTop, messageRedDot, refreshOuter, rvPhotoList, tabIndicator, topSpacer, viewTopMask);
                                        }
                                        missingId = "viewTopMask";
                                    } else {
                                        missingId = "topSpacer";
                                    }
                                } else {
                                    missingId = "tabIndicator";
                                }
                            } else {
                                missingId = "rvPhotoList";
                            }
                        } else {
                            missingId = "refreshOuter";
                        }
                    } else {
                        missingId = "messageRedDot";
                    }
                } else {
                    missingId = "clTop";
                }
            } else {
                missingId = "btnPhotoPublish";
            }
        } else {
            missingId = "btnMessageCenter";
        }
        // Only the first absent child in lookup order is reported: a layout lacking both clTop and
        // viewTopMask yields a message ending in clTop.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the views unchanged; only bind checks that each one is present.
     */
    public FragmentPhotoVmBinding(
            @NonNull DPSmartRefreshLayout root,
            @NonNull ScaleButton btnMessageCenter,
            @NonNull ScaleButton btnPhotoPublish,
            @NonNull ConstraintLayout clTop,
            @NonNull ImageView messageRedDot,
            @NonNull DPSmartRefreshLayout refreshOuter,
            @NonNull RecyclerView rvPhotoList,
            @NonNull MagicIndicator tabIndicator,
            @NonNull Space topSpacer,
            @NonNull View viewTopMask) {
        this.root = root;
        this.btnMessageCenter = btnMessageCenter;
        this.btnPhotoPublish = btnPhotoPublish;
        this.clTop = clTop;
        this.messageRedDot = messageRedDot;
        this.refreshOuter = refreshOuter;
        this.rvPhotoList = rvPhotoList;
        this.tabIndicator = tabIndicator;
        this.topSpacer = topSpacer;
        this.viewTopMask = viewTopMask;
    }
}
