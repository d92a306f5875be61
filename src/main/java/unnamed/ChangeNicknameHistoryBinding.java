/*
 * Holds the back button and the list of the used-nicknames page. Since the constructor is private,
 * inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding of the used-nicknames page (change_nickname_history).
 */
public final class ChangeNicknameHistoryBinding implements HasRootView {
    public final LinearLayout root;
    public final ScaleButton btnBack;
    public final RecyclerView rvList;

    private ChangeNicknameHistoryBinding(View view) {
        // The cast needs the layout's root to be a LinearLayout. A view whose id the layout lacks
        // is left null.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnBack);
        rvList = view.findViewById(R.id.rvList);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChangeNicknameHistoryBinding inflate(LayoutInflater inflater) {
        return new ChangeNicknameHistoryBinding(inflater.inflate(R.layout.change_nickname_history, null, false));
    }
}
