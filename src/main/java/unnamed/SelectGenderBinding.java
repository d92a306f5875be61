/*
 * Holds typed references to the views of the activity_select_gender layout. inflate builds that
 * layout from LayoutIds and hands its root to bind. bind looks up eleven required children by id
 * in a fixed order and then either constructs the binding or throws a NullPointerException naming
 * the first child not found. Every field is final and assigned once in the constructor, and root
 * is the inflated view itself, cast to ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * A view binding, used to access views in layout more safely
 */
@SuppressWarnings("all")
public final class SelectGenderBinding implements HasRootView {
    /**
     * The inflated top view returned by getRoot; unlike rootView below, it is the view handed to
     * bind, not the result of a lookup.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ScaleButton btnBack;
    @NonNull
    public final ScaleButton btnBoy;
    @NonNull
    public final ScaleButton btnChangeGender;
    @NonNull
    public final ScaleButton btnGirl;
    @NonNull
    public final ImageView ivBoy;
    @NonNull
    public final ImageView ivBoyBtn;
    @NonNull
    public final ImageView ivGirl;
    @NonNull
    public final ImageView ivGirlBtn;
    /**
     * Found through the root_view id, separately from root, although both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    /**
     * Filled from the vMiddleLine id and kept as a plain View, so callers needing a subtype must
     * cast it.
     */
    @NonNull
    public final View middleLine;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays unattached.
     */
    @NonNull
    public static SelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets it supply layout params; the root is
        // added only when attachToParent is true, and bind runs either way.
        View root = inflater.inflate(LayoutIds.activity_select_gender, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SelectGenderBinding bind(@NonNull View view) {
        // Shared by the nested checks: each level sets id before its lookup, and only the branch
        // whose lookup returned null sets missingId.
        int id;
        String missingId;
        // btn_back is checked first, so its absence is reported ahead of every other child's.
        id = ViewIds2.btn_back;
        ScaleButton btnBack = view.findViewById(id);
        if (btnBack != null) {
            id = ViewIds2.btnBoy;
            ScaleButton btnBoy = view.findViewById(id);
            if (btnBoy != null) {
                id = ViewIds2.btn_change_gender;
                ScaleButton btnChangeGender = view.findViewById(id);
                if (btnChangeGender != null) {
                    id = ViewIds2.btnGirl;
                    ScaleButton btnGirl = view.findViewById(id);
                    if (btnGirl != null) {
                        id = ViewIds2.ivBoy;
                        ImageView ivBoy = view.findViewById(id);
                        if (ivBoy != null) {
                            id = ViewIds2.ivBoyBtn;
                            ImageView ivBoyBtn = view.findViewById(id);
                            if (ivBoyBtn != null) {
                                id = ViewIds2.ivGirl;
                                ImageView ivGirl = view.findViewById(id);
                                if (ivGirl != null) {
                                    id = ViewIds2.ivGirlBtn;
                                    ImageView ivGirlBtn = view.findViewById(id);
                                    if (ivGirlBtn != null) {
                                        // The lookup searches the passed view's tree, and
                                        // findViewById also matches the passed view itself if that
                                        // view carries this id.
                                        id = ViewIds2.root_view;
                                        ConstraintLayout rootView = view.findViewById(id);
                                        if (rootView != null) {
                                            id = ViewIds2.tvTitle;
                                            TextView tvTitle = view.findViewById(id);
                                            if (tvTitle != null) {
                                                id = ViewIds2.vMiddleLine;
                                                View middleLine = view.findViewById(id);
                                                if (middleLine != null) {
                                                    // Reached only after all eleven lookups succeed; the
                                                    // cast requires the passed view to be a
                                                    // ConstraintLayout, else it throws
                                                    // ClassCastException.
                                                    return new SelectGenderBinding((ConstraintLayout) view, btnBack, btnBoy, btnChangeGender, btnGirl, ivBoy, ivBoyBtn, ivGirl, ivGirlBtn, rootView, tvTitle, middleLine);
                                                }
                                                // The reported name follows the id, vMiddleLine, not
                                                // the field name middleLine.
                                                missingId = "vMiddleLine";
                                            } else {
                                                missingId = "tvTitle";
                                            }
                                        } else {
                                            missingId = "rootView";
                                        }
                                    } else {
                                        missingId = "ivGirlBtn";
                                    }
                                } else {
                                    missingId = "ivGirl";
                                }
                            } else {
                                missingId = "ivBoyBtn";
                            }
                        } else {
                            missingId = "ivBoy";
                        }
                    } else {
                        missingId = "btnGirl";
                    }
                } else {
                    missingId = "btnChangeGender";
                }
            } else {
                missingId = "btnBoy";
            }
        } else {
            missingId = "btnBack";
        }
        // Only the first missing child in lookup order is named: a layout lacking both btnGirl and
        // tvTitle yields a message ending in btnGirl.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Keeps the given views as they are; only bind checks that each one was found.
     */
    public SelectGenderBinding(
            @NonNull ConstraintLayout root,
            @NonNull ScaleButton btnBack,
            @NonNull ScaleButton btnBoy,
            @NonNull ScaleButton btnChangeGender,
            @NonNull ScaleButton btnGirl,
            @NonNull ImageView ivBoy,
            @NonNull ImageView ivBoyBtn,
            @NonNull ImageView ivGirl,
            @NonNull ImageView ivGirlBtn,
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull View middleLine) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnBoy = btnBoy;
        this.btnChangeGender = btnChangeGender;
        this.btnGirl = btnGirl;
        this.ivBoy = ivBoy;
        this.ivBoyBtn = ivBoyBtn;
        this.ivGirl = ivGirl;
        this.ivGirlBtn = ivGirlBtn;
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.middleLine = middleLine;
    }
}
