package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds one text tab of a pager indicator (view_select_photo_tab).
 */
public final class ViewSelectPhotoTabBinding implements HasRootView {
  public final ConstraintLayout root;

  public final TextView tvText;

  public ViewSelectPhotoTabBinding(ConstraintLayout root, TextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ViewSelectPhotoTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSelectPhotoTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.view_select_photo_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static ViewSelectPhotoTabBinding bind(View rootView) {
    String missingId;
    missingId: {
      TextView tvText = rootView.findViewById(R.id.tvText);
      if (tvText == null) {
        missingId = "tvText";
        break missingId;
      }

      return new ViewSelectPhotoTabBinding((ConstraintLayout) rootView, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
