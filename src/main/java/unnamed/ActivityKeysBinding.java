package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * Binds the keys screen (activity_keys): the back button and the grid of keys.
 */
public final class ActivityKeysBinding implements HasRootView {
  public final ConstraintLayout root;

  public final ScaleButton btnBack;

  public final RecyclerView rvKeys;

  public ActivityKeysBinding(ConstraintLayout root, ScaleButton btnBack, RecyclerView rvKeys) {
    this.root = root;
    this.btnBack = btnBack;
    this.rvKeys = rvKeys;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityKeysBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKeysBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.activity_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static ActivityKeysBinding bind(View rootView) {
    String missingId;
    missingId: {
      ScaleButton btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      RecyclerView rvKeys = rootView.findViewById(R.id.rvKeys);
      if (rvKeys == null) {
        missingId = "rvKeys";
        break missingId;
      }

      return new ActivityKeysBinding((ConstraintLayout) rootView, btnBack, rvKeys);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
