/*
 * Gives the settings page typed references to its top bar, back button and settings list. inflate
 * creates the layout and hands its root to bind, which performs all three lookups and builds the
 * object only when each is found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of the settings page layout: the top bar, its back button and the list.
 */
public final class ActivitySettingsNewBinding implements HasRootView {
    public final ConstraintLayout root;
    public final ConstraintLayout clTop;
    public final ImageView ivBack;
    public final RecyclerView rvSettings;

    public ActivitySettingsNewBinding(ConstraintLayout root, ConstraintLayout clTop, ImageView ivBack, RecyclerView rvSettings) {
        this.root = root;
        this.clTop = clTop;
        this.ivBack = ivBack;
        this.rvSettings = rvSettings;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivitySettingsNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.activity_settings_new, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingsNewBinding bind(View rootView) {
        ConstraintLayout clTop = rootView.findViewById(R.id.clTop);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        RecyclerView rvSettings = rootView.findViewById(R.id.rvSettings);
        // One check covers all three lookups. The message then names the first missing one in the
        // order clTop, ivBack, rvSettings, using getResourceName, which yields the full
        // package:id/name form rather than the bare field name.
        if (clTop == null || ivBack == null || rvSettings == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(clTop == null ? R.id.clTop : ivBack == null ? R.id.ivBack : R.id.rvSettings));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivitySettingsNewBinding((ConstraintLayout) rootView, clTop, ivBack, rvSettings);
    }
}
