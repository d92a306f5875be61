/*
 * Holds typed references to the views of the picture detail dialog, looked up once when the layout
 * is inflated. inflate() builds the view tree with no parent and hands it to the private
 * constructor, which casts the root to FrameLayout and finds each child by its ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.R;

/**
 * Typed handles to the views of dialog_pictrue_detail; the root is the dimmed bottomLayout.
 */
public final class DialogPictrueDetailBinding implements HasRootView {
  public final FrameLayout bottomLayout;

  public final View contentLayout;

  public final View cancelButton;

  public final View btnTag;

  public final RoundedAvatarView avatarView;

  public final TextView tvName;

  public final TextView tvDatetime;

  public final ImageView ivContent;

  /**
   * findViewById returns null for an ID that the layout lacks, so any of these child fields can be
   * null. The cast of root throws ClassCastException if the layout's root is not a FrameLayout.
   */
  private DialogPictrueDetailBinding(View root) {
    bottomLayout = (FrameLayout) root;
    contentLayout = root.findViewById(R.id.contentLayout);
    cancelButton = root.findViewById(R.id.cancelButton);
    btnTag = root.findViewById(R.id.btnTag);
    avatarView = root.findViewById(R.id.avatarView);
    tvName = root.findViewById(R.id.tvName);
    tvDatetime = root.findViewById(R.id.tvDatetime);
    ivContent = root.findViewById(R.id.ivContent);
  }

  @Override
  public FrameLayout getRoot() {
    return bottomLayout;
  }

  public static DialogPictrueDetailBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with a null parent, so the root's layout_ attributes from the XML are
    // not applied until the caller adds the view to a parent.
    return new DialogPictrueDetailBinding(inflater.inflate(LayoutIds.dialog_pictrue_detail, null, false));
  }
}
