/*
 * Wraps the inflated zs_keyboard_view layout, keeping the layout root and its clRoot child as
 * separate fields. inflate() adds the root to the parent itself when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for zs_keyboard_view: clRoot slides up from below and holds the pickers' fragment
 * container.
 */
public final class ZsKeyboardViewBinding implements ViewBinding {
    public final View rootView;
    public final ConstraintLayout clRoot;

    public ZsKeyboardViewBinding(View rootView, ConstraintLayout clRoot) {
        this.rootView = rootView;
        this.clRoot = clRoot;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ZsKeyboardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zs_keyboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // clRoot is looked up without a null check, so it is null if the layout lacks that id.
        return new ZsKeyboardViewBinding(root, root.findViewById(R.id.clRoot));
    }
}
