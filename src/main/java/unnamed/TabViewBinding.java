/*
 * Binds the view_photo_tab layout. inflate builds it, and bind looks up the tvText label and the
 * viewLine view by id and wraps them with the ConstraintLayout root. A missing view raises
 * NullPointerException naming it, and a root of another type raises ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TabViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewLine;

  public TabViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.view_photo_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    String missingId;
    // If both views are missing only tvText is reported, because the lookups stop at the first
    // failure.
    missingId: {
      TextView tvText = rootView.findViewById(ViewIds2.tvText);
      if (tvText == null) {
        missingId = "tvText";
        break missingId;
      }

      // Fetched as a plain View, so any view type with this id is accepted.
      View viewLine = rootView.findViewById(ViewIds2.viewLine);
      if (viewLine == null) {
        missingId = "viewLine";
        break missingId;
      }

      return new TabViewBinding((ConstraintLayout) rootView, tvText, viewLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
