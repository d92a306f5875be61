/*
 * Binds the common empty-state layout: a root container, a text view and a plain view.
 * inflateAndAttach inflates the layout and calls bind. bind finds each child by ID and builds the
 * immutable holder, or throws naming the first child missing. getRoot returns the bound
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewCommonEmptyBinding implements HasRootView {
    public final ConstraintLayout clRoot;

    /**
     * The view handed to bind, separate from clRoot, which is a child found by ID.
     */
    public final ConstraintLayout rootView;

    public final TextView tvEmpty;

    public final View viewEmpty;

    public ViewCommonEmptyBinding(ConstraintLayout rootView, ConstraintLayout clRoot, TextView tvEmpty, View viewEmpty) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tvEmpty = tvEmpty;
        this.viewEmpty = viewEmpty;
    }

    /**
     * Lookup order is clRoot, tvEmpty, then viewEmpty, and only the first missing one is named in
     * the exception. The bound view must be a ConstraintLayout.
     */
    public static ViewCommonEmptyBinding bind(View view) {
        ConstraintLayout clRoot = (ConstraintLayout) view.findViewById(ViewIds2.clRoot);
        String missingId;
        if (clRoot != null) {
            TextView tvEmpty = (TextView) view.findViewById(ViewIds2.tvEmpty);
            if (tvEmpty != null) {
                // Kept as a plain View, so any view type with this ID is accepted without a cast.
                View viewEmpty = view.findViewById(ViewIds2.viewEmpty);
                if (viewEmpty != null) {
                    return new ViewCommonEmptyBinding((ConstraintLayout) view, clRoot, tvEmpty, viewEmpty);
                }
                missingId = "viewEmpty";
            } else {
                missingId = "tvEmpty";
            }
        } else {
            missingId = "clRoot";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewCommonEmptyBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes bind receive the inflated root; attachToParent true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.view_common_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
