/*
 * Inflates view_select_emotion_tab and keeps its FrameLayout root and the icon image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Binds one picture tab of the publish page's emoji picker (view_select_emotion_tab).
 */
public final class ViewSelectEmotionTabBinding implements HasRootView {
    public final FrameLayout root;
    public final ImageView icon;

    public ViewSelectEmotionTabBinding(FrameLayout root, ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The icon lookup is unchecked, so an absent id leaves icon null. The root must be a
     * FrameLayout or the cast throws, and parent must be non-null when attachToParent is true.
     */
    public static ViewSelectEmotionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_select_emotion_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewSelectEmotionTabBinding((FrameLayout) root, (ImageView) root.findViewById(R.id.icon));
    }
}
