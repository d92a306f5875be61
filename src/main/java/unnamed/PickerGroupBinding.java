/*
 * Binds the picker group dialog layout. inflate creates the view, and bind finds the list view and
 * the container by id, throwing NullPointerException that names the first one missing.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PickerGroupBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout root;

   @NonNull
   public final ListView listView;

   @NonNull
   public final RelativeLayout rlContainer;

   public PickerGroupBinding(@NonNull RelativeLayout root, @NonNull ListView listView,
      @NonNull RelativeLayout rlContainer) {
    this.root = root;
    this.listView = listView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout params but not attached, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(Layouts.dialog_picker_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerGroupBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break leaves the block with missingId set, and only a successful bind returns from inside
    // it.
    missingId: {
      id = ViewIds.listview;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        // The reported name is the id spelling listview, not the field name listView.
        missingId = "listview";
        break missingId;
      }

      id = ViewIds.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        missingId = "rlContainer";
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PickerGroupBinding((RelativeLayout) rootView, listView, rlContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
