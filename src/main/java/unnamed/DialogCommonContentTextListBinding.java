/*
 * Inflates dialog_common_content_text_list detached, checks that its RecyclerView rvItem exists,
 * and wraps both; the layout root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of CommonDialog's list content: one RecyclerView of choices.
 */
public final class DialogCommonContentTextListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvItem;

    private DialogCommonContentTextListBinding(LinearLayout rootView, RecyclerView rvItem) {
        this.rootView = rootView;
        this.rvItem = rvItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCommonContentTextListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller adds the root wherever it belongs.
        View root = inflater.inflate(R.layout.dialog_common_content_text_list, null, false);
        RecyclerView rvItem = root.findViewById(ViewIds2.rvItem);
        if (rvItem == null) {
            // Thrown before any binding exists, so a layout without rvItem never yields a partial
            // object.
            throw new NullPointerException("Missing required view with ID: rvItem");
        }
        // The cast throws ClassCastException if the layout root is some other view type.
        return new DialogCommonContentTextListBinding((LinearLayout) root, rvItem);
    }
}
