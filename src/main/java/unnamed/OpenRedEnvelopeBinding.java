/*
 * Holds the views of open_red_envelope: inflate builds the layout, attaches it when asked, and
 * looks each child up by id into public final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for open_red_envelope, the envelope that a tap opens.
 */
public final class OpenRedEnvelopeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View btnClose;
    public final View coverView;
    public final View hintView;
    public final ImageView ivOpen;
    public final TextView tvResultText;
    public final TextView tvScripCount;

    public OpenRedEnvelopeBinding(LinearLayout rootView, View btnClose, View coverView, View hintView, ImageView ivOpen,
                                  TextView tvResultText, TextView tvScripCount) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.coverView = coverView;
        this.hintView = hintView;
        this.ivOpen = ivOpen;
        this.tvResultText = tvResultText;
        this.tvScripCount = tvScripCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OpenRedEnvelopeBinding inflate(LayoutInflater inflater) {
        // This form leaves the root detached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    public static OpenRedEnvelopeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only supplies layout params; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.open_red_envelope, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup is stored as returned, so an id absent from the layout leaves its field null
        // rather than throwing; the root must be a LinearLayout or the cast fails.
        return new OpenRedEnvelopeBinding((LinearLayout) root, root.findViewById(R.id.btnClose), root.findViewById(R.id.coverView),
                root.findViewById(R.id.hintView), root.findViewById(R.id.ivOpen), root.findViewById(R.id.tvResultText),
                root.findViewById(R.id.tvScripCount));
    }
}
