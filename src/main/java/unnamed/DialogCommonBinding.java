/*
 * Binds CommonDialog's frame layout, dialog_common. bind looks up six child views by ids from
 * ViewIds2, reports the first missing one in the order the fields are declared, and casts the root
 * to ConstraintLayout. inflate passes no parent, so the root always comes back detached.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding of CommonDialog's frame: content container, hint and the three buttons.
 */
public final class DialogCommonBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final View contentLayout;
    public final ScaleButton dpbCancel;
    public final ScaleButton dpbClose;
    public final ScaleButton dpbConfirm;
    public final FrameLayout flContainer;
    public final TextView tvHint;

    /**
     * Private, so instances come only from bind.
     */
    private DialogCommonBinding(ConstraintLayout rootView, View contentLayout, ScaleButton dpbCancel,
            ScaleButton dpbClose, ScaleButton dpbConfirm, FrameLayout flContainer, TextView tvHint) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dpbCancel = dpbCancel;
        this.dpbClose = dpbClose;
        this.dpbConfirm = dpbConfirm;
        this.flContainer = flContainer;
        this.tvHint = tvHint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCommonBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_common, null, false));
    }

    public static DialogCommonBinding bind(View root) {
        String missing = null;
        // All six lookups run before any check; the check order below still decides which name is
        // reported when several views are missing.
        View contentLayout = root.findViewById(ViewIds2.content_layout);
        ScaleButton dpbCancel = root.findViewById(ViewIds2.dpbCancel);
        ScaleButton dpbClose = root.findViewById(ViewIds2.dpbClose);
        ScaleButton dpbConfirm = root.findViewById(ViewIds2.dpbConfirm);
        FrameLayout flContainer = root.findViewById(ViewIds2.flContainer);
        TextView tvHint = root.findViewById(ViewIds2.tvHint);
        // The else-if chain keeps only the first missing name, so with both dpbClose and tvHint
        // absent, the message names dpbClose.
        if (contentLayout == null) missing = "contentLayout";
        else if (dpbCancel == null) missing = "dpbCancel";
        else if (dpbClose == null) missing = "dpbClose";
        else if (dpbConfirm == null) missing = "dpbConfirm";
        else if (flContainer == null) missing = "flContainer";
        else if (tvHint == null) missing = "tvHint";
        if (missing != null) {
            // The message ends in the field name, for example "contentLayout" for the view looked
            // up with ViewIds2.content_layout.
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        // Reached only when all six views were found; the cast throws ClassCastException if the
        // layout's root is not a ConstraintLayout.
        return new DialogCommonBinding((ConstraintLayout) root, contentLayout, dpbCancel, dpbClose, dpbConfirm,
                flContainer, tvHint);
    }
}
