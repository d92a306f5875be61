/*
 * Binds view_photo_publish_link, a LinearLayout root holding a delete icon, an image, a content
 * view, title and description labels and a type icon. bind looks up all six views before testing
 * them, then builds the holder, and inflate ends in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrelio.xiaodupi.R;

/**
 * Holds the views of view_photo_publish_link; once bind returns, every field is non-null.
 */
public final class ViewPhotoPublishLinkBinding implements HasRootView {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View layoutContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTypeIcon;

  /**
   * Public and unchecked, so the non-null guarantee holds only for instances made by bind or
   * inflate.
   */
  public ViewPhotoPublishLinkBinding(@NonNull LinearLayout root, @NonNull ImageView ivDelete,
      @NonNull ImageView ivImage, @NonNull View layoutContent, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View viewTypeIcon) {
    this.root = root;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.layoutContent = layoutContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewTypeIcon = viewTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * root is inflated against parent for its layout params but attached, if at all, by addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ViewPhotoPublishLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_publish_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoPublishLinkBinding bind(@NonNull View rootView) {
    ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
    ImageView ivImage = rootView.findViewById(R.id.ivImage);
    View layoutContent = rootView.findViewById(R.id.layoutContent);
    TextView tvDesc = rootView.findViewById(R.id.tvDesc);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    View viewTypeIcon = rootView.findViewById(R.id.viewTypeIcon);
    // This is one combined test, so the exception does not say which of the six views is absent.
    if (ivDelete == null || ivImage == null || layoutContent == null || tvDesc == null
        || tvTitle == null || viewTypeIcon == null) {
      throw new NullPointerException("Missing a required view in view_photo_publish_link");
    }
    // layoutContent and viewTypeIcon are kept as plain View, so any view type under those ids is
    // accepted. The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ViewPhotoPublishLinkBinding((LinearLayout) rootView, ivDelete, ivImage, layoutContent,
        tvDesc, tvTitle, viewTypeIcon);
  }
}
