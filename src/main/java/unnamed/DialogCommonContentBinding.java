/*
 * Binds a dialog layout whose ConstraintLayout root holds a text view and a title view. inflate
 * builds the layout unattached, optionally adds it to the parent, and passes it to bind. bind
 * looks up each view by ID and throws a NullPointerException naming the first ID it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogCommonContentBinding implements HasRootView {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTitle;

    public DialogCommonContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogCommonContentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean root) {
        // Inflates with attachToRoot false and adds the view by hand; when root is true, parent
        // must be non-null.
        View view = layoutInflater.inflate(R.layout.dialog_common_content_text_with_title, parent,
                false);
        if (root) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCommonContentBinding bind(@NonNull View rootView) {

        String missingIdName;
        // missingIdName is set before each lookup, so a break reports the ID that failed; reaching
        // the return means both views were found.
        missingId:
        {
            missingIdName = "tvText";
            TextView tvText = (TextView) rootView.findViewById(R.id.tvText);
            if (tvText == null) {
                break missingId;
            }

            missingIdName = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // The root passed in must be a ConstraintLayout, or this cast fails.
            return new DialogCommonContentBinding((ConstraintLayout) rootView, tvText, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
