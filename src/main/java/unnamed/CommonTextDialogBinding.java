/*
 * Inflates and binds a dialog layout whose root is a ConstraintLayout holding one TextView, and
 * exposes both views as fields. inflate builds the view tree and passes it to bind, which looks up
 * the text view by IdRes3.tvText and throws if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonTextDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvText;

    public CommonTextDialogBinding(ConstraintLayout rootView, TextView text) {
        this.rootView = rootView;
        this.tvText = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CommonTextDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonTextDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added by hand afterwards, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds2.dialog_common_content_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonTextDialogBinding bind(View rootView) {
        int id;
        // Leaving the block falls through to the missing-view error below.
        missingId:
        {
            id = IdRes3.tvText;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other view type
            // throws ClassCastException.
            return new CommonTextDialogBinding((ConstraintLayout) rootView, text);
        }
        String missingId = "Missing required view with ID: ".concat("tvText");
        throw new NullPointerException(missingId);
    }
}
