/*
 * Binds the chest save dialog layout, whose RelativeLayout root must contain a grade TextView;
 * inflate creates the layout and passes its root to bind, which builds the binding or throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogChestSaveBinding implements HasRootView {
    public final TextView gradeText;
    @NonNull
    public final RelativeLayout root;

    public DialogChestSaveBinding(@NonNull RelativeLayout root, TextView gradeText) {
        this.root = root;
        this.gradeText = gradeText;
    }

    public static DialogChestSaveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogChestSaveBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false here so that bind gets the layout root; addView attaches it only when
        // asked.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_chest_save, viewGroup, false);

        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogChestSaveBinding bind(@NonNull View view) {
        TextView gradeView = (TextView) view.findViewById(ViewIds2.grade_text);

        if (gradeView != null) {
            // The root must be a RelativeLayout or this cast fails.
            return new DialogChestSaveBinding((RelativeLayout) view, gradeView);
        }

        // The message uses the field name gradeText, not the grade_text resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat("gradeText"));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
