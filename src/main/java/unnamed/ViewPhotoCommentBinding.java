package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_photo_comment, a merge layout that is inflated into its parent view.
 */
public final class ViewPhotoCommentBinding implements ViewBinding {
    public final View rootView2;
    public final LinearLayout commentContainer;

    public ViewPhotoCommentBinding(View rootView2, LinearLayout commentContainer) {
        this.rootView2 = rootView2;
        this.commentContainer = commentContainer;
    }

    @Override
    public View getRoot() {
        return this.rootView2;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static ViewPhotoCommentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_photo_comment, parent);
        return new ViewPhotoCommentBinding(parent, (LinearLayout) parent.findViewById(R.id.commentContainer));
    }
}
