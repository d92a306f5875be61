/*
 * Inflates activity_check_password without a parent and keeps its LinearLayout root with the back
 * button, title, tip image, status text and set-password button found by ID. Lookups are not
 * checked, so a field is null when its ID is absent from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding for the login password status screen (activity_check_password).
 */
public final class ActivityCheckPasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final ScaleButton btnBack;
    public final TextView tvTitle;
    public final ImageView ivTip;
    public final TextView tvStatus;
    public final ScaleButton btnSetPassword;

    private ActivityCheckPasswordBinding(View view) {
        // The layout root must be a LinearLayout or this cast throws ClassCastException.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivTip = view.findViewById(R.id.ivTip);
        tvStatus = view.findViewById(R.id.tvStatus);
        btnSetPassword = view.findViewById(R.id.btnSetPassword);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCheckPasswordBinding inflate(LayoutInflater inflater) {
        // Each call inflates a fresh view tree; the binding holds nothing else.
        return new ActivityCheckPasswordBinding(inflater.inflate(R.layout.activity_check_password, null, false));
    }
}
