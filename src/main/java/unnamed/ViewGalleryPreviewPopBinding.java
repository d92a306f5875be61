/*
 * Wraps an inflated view_gallery_preview_pop tree and holds direct references to its nine child
 * views, each looked up once by id in the constructor. Callers get an instance only through
 * inflate, which builds the tree, attaches it to the parent when asked, and then resolves the
 * children. getRoot hands the top view to HasRootView users.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;

/**
 * Typed handles to the views of view_gallery_preview_pop.
 */
public final class ViewGalleryPreviewPopBinding implements HasRootView {
  public final View root;

  public final RoundedAvatarView avatarView;

  public final ScaleButton btnSingleSelect;

  public final ConstraintLayout clSelect;

  public final ImageView ivImage;

  public final TextView tvDatetime;

  public final TextView tvName;

  public final TextView tvSelectNum;

  public final View viewClose;

  public final View viewSelect;

  /**
   * The lookups are not checked, so a field stays null when its id does not occur under root.
   */
  private ViewGalleryPreviewPopBinding(View root) {
    this.root = root;
    avatarView = root.findViewById(R.id.avatar_view);
    btnSingleSelect = root.findViewById(R.id.btnSingleSelect);
    clSelect = root.findViewById(R.id.clSelect);
    ivImage = root.findViewById(R.id.ivImage);
    tvDatetime = root.findViewById(R.id.tvDatetime);
    tvName = root.findViewById(R.id.tvName);
    tvSelectNum = root.findViewById(R.id.tvSelectNum);
    viewClose = root.findViewById(R.id.viewClose);
    viewSelect = root.findViewById(R.id.viewSelect);
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Passing parent with attach set to false lets the inflater give root layout params from parent,
   * and addView then attaches it. Because of that, parent must be non-null when attachToParent is
   * true.
   */
  public static ViewGalleryPreviewPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gallery_preview_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewGalleryPreviewPopBinding(root);
  }
}
