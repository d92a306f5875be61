/*
 * Holds references to the views of an inflated screen layout, looked up once by id so that callers
 * use typed fields. inflate creates the tree from the layout resource and may add it to a parent
 * before bind resolves five required children. The top-level view becomes root and must be a
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class TeenagerSwitchBinding implements HasRootView {
    public final ScaleButton btnBack;
    public final ScaleButton btnSwitch;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout root;
    public final TextView tvTeenagerRule;
    public final TextView tvTitle;

    public static TeenagerSwitchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TeenagerSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attachment is done by addView rather than by the inflater, so viewGroup must be non-null
        // when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_switch_teenager, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TeenagerSwitchBinding bind(View view) {
        String missingId;
        ScaleButton scaleButton = (ScaleButton) view.findViewById(R.id.btnBack);
        if (scaleButton == null) {
            missingId = "btnBack";
        } else {
            ScaleButton scaleButton2 = (ScaleButton) view.findViewById(R.id.btnSwitch);
            if (scaleButton2 == null) {
                missingId = "btnSwitch";
            } else {
                // Looked up by R.id.root_view, reported as rootView when absent, and stored as
                // contentLayout, while root is the inflated view itself.
                ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(R.id.root_view);
                if (constraintLayout == null) {
                    missingId = "rootView";
                } else {
                    TextView textView = (TextView) view.findViewById(R.id.tvTeenagerRule);
                    if (textView == null) {
                        missingId = "tvTeenagerRule";
                    } else {
                        TextView textView2 = (TextView) view.findViewById(R.id.tvTitle);
                        if (textView2 != null) {
                            // A top-level view that is not a ConstraintLayout throws
                            // ClassCastException here, after all lookups have passed.
                            return new TeenagerSwitchBinding((ConstraintLayout) view, scaleButton, scaleButton2, constraintLayout, textView, textView2);
                        }
                        missingId = "tvTitle";
                    }
                }
            }
        }
        // missingId names the first absent view in lookup order; for example, a layout lacking
        // only tvTitle gives "Missing required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public TeenagerSwitchBinding(ConstraintLayout constraintLayout, ScaleButton scaleButton, ScaleButton scaleButton2, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.btnBack = scaleButton;
        this.btnSwitch = scaleButton2;
        this.contentLayout = constraintLayout2;
        this.tvTeenagerRule = textView;
        this.tvTitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
