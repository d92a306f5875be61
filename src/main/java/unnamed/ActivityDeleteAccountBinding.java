/*
 * Inflates activity_delete_account without a parent and keeps its LinearLayout root and the back
 * button found by ID; the lookup is not checked, so btnBack is null if the layout lacks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding for the account deletion screen (activity_delete_account), whose flContainer hosts
 * the verify and confirm pages.
 */
public final class ActivityDeleteAccountBinding implements HasRootView {
    public final LinearLayout root;
    public final ScaleButton btnBack;

    private ActivityDeleteAccountBinding(View view) {
        // The layout root must be a LinearLayout or this cast throws ClassCastException.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnBack);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return new ActivityDeleteAccountBinding(inflater.inflate(R.layout.activity_delete_account, null, false));
    }
}
