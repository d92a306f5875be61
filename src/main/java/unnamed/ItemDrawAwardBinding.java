package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds one award slot (item_draw_award): its background and image.
 */
public final class ItemDrawAwardBinding implements HasRootView {
  public final ConstraintLayout root;

  public final ConstraintLayout clBackground;

  public final ImageView ivAward;

  public ItemDrawAwardBinding(ConstraintLayout root, ConstraintLayout clBackground, ImageView ivAward) {
    this.root = root;
    this.clBackground = clBackground;
    this.ivAward = ivAward;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemDrawAwardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDrawAwardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.item_draw_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static ItemDrawAwardBinding bind(View rootView) {
    String missingId;
    missingId: {
      ConstraintLayout clBackground = rootView.findViewById(R.id.clBackground);
      if (clBackground == null) {
        missingId = "clBackground";
        break missingId;
      }

      ImageView ivAward = rootView.findViewById(R.id.ivAward);
      if (ivAward == null) {
        missingId = "ivAward";
        break missingId;
      }

      return new ItemDrawAwardBinding((ConstraintLayout) rootView, clBackground, ivAward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
