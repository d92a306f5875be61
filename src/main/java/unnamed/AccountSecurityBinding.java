/*
 * Inflates account_security without a parent and keeps its LinearLayout root with the back button
 * and list found by ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding for the account security screen (account_security).
 */
public final class AccountSecurityBinding implements HasRootView {
    public final LinearLayout root;
    public final ScaleButton btnBack;
    public final RecyclerView rvList;

    private AccountSecurityBinding(View view) {
        // The layout root must be a LinearLayout or this cast throws ClassCastException.
        root = (LinearLayout) view;
        // Lookups are not checked, so a field is null if the layout lacks its ID.
        btnBack = view.findViewById(R.id.btnBack);
        rvList = view.findViewById(R.id.rvList);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AccountSecurityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML apply only once the view
        // is added somewhere.
        return new AccountSecurityBinding(inflater.inflate(R.layout.account_security, null, false));
    }
}
