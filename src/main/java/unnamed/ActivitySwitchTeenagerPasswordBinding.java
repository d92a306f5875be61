/*
 * Holds the views of the teen-mode password screen: the tip text, the password field and the
 * cancel and confirm buttons. inflate creates the layout with no parent, and the private
 * constructor looks up each view from its root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the teen-mode password screen (activity_switch_teenager_password).
 */
public final class ActivitySwitchTeenagerPasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvTip;
    public final VerificationCodeEditText etPassword;
    public final View cancelButton;
    public final View confirmButton;

    /**
     * The lookups are not checked, so a view missing from the layout leaves its field null. The
     * root cast needs a LinearLayout.
     */
    private ActivitySwitchTeenagerPasswordBinding(View view) {
        root = (LinearLayout) view;
        tvTip = view.findViewById(R.id.tvTip);
        etPassword = view.findViewById(R.id.etPassword);
        cancelButton = view.findViewById(R.id.cancelButton);
        confirmButton = view.findViewById(R.id.confirmButton);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySwitchTeenagerPasswordBinding inflate(LayoutInflater inflater) {
        return new ActivitySwitchTeenagerPasswordBinding(inflater.inflate(R.layout.activity_switch_teenager_password, null, false));
    }
}
