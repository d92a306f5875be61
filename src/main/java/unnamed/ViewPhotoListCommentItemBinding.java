/*
 * Inflates view_photo_list_comment_item and keeps its LinearLayout root, the avatar image and the
 * comment label. inflate is the only factory besides the public constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.roundImageView.DpRoundedImageView;

/**
 * View binding for view_photo_list_comment_item, one comment line of a feed post.
 */
public final class ViewPhotoListCommentItemBinding implements ViewBinding {
    public final LinearLayout rootView2;
    public final DpRoundedImageView ivAvatar;
    public final TextView tvComment;

    public ViewPhotoListCommentItemBinding(LinearLayout rootView2, DpRoundedImageView ivAvatar, TextView tvComment) {
        this.rootView2 = rootView2;
        this.ivAvatar = ivAvatar;
        this.tvComment = tvComment;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView2;
    }

    /**
     * No null check follows the lookups, so an absent ivAvatar or tvComment leaves its field null,
     * and a view of another type throws ClassCastException at the cast. parent must be non-null
     * when attachToParent is true.
     */
    public static ViewPhotoListCommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_photo_list_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewPhotoListCommentItemBinding((LinearLayout) root, (DpRoundedImageView) root.findViewById(R.id.ivAvatar),
                (TextView) root.findViewById(R.id.tvComment));
    }
}
