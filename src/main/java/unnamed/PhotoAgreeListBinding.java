/*
 * Binds the views of the photo-agree list screen: a back button, a RecyclerView, a title and a
 * header view under a ConstraintLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each child by ID and throws on the first one it cannot find. Fields
 * are set only by the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class PhotoAgreeListBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScaleButton btnBack;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  public PhotoAgreeListBinding(@NonNull ConstraintLayout root, @NonNull ScaleButton btnBack,
      @NonNull RecyclerView rvNotificationList, @NonNull TextView tvTitle, @NonNull View vHeader) {
    this.root = root;
    this.btnBack = btnBack;
    this.rvNotificationList = rvNotificationList;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoAgreeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAgreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent. The
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(LayoutIds.activity_photo_agree_list, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAgreeListBinding bind(@NonNull View rootView) {
    // Every view is required; the name of the first missing one is reported.
    String missingId;
    // missingId is updated before each lookup, so breaking out reports exactly the view that was
    // absent. For example, a layout lacking tvTitle yields "Missing required view with ID:
    // tvTitle".
    missing: {
      missingId = "btnBack";
      ScaleButton btnBack = rootView.findViewById(ViewIds.btnBack);
      if (btnBack == null) {
        break missing;
      }

      missingId = "rvNotificationList";
      RecyclerView rvNotificationList = rootView.findViewById(ViewIds.rvNotificationList);
      if (rvNotificationList == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(ViewIds.tvTitle);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "vHeader";
      View vHeader = rootView.findViewById(ViewIds.vHeader);
      if (vHeader == null) {
        break missing;
      }

      // The root itself is not looked up by ID; it is cast, so a non-ConstraintLayout root throws
      // ClassCastException.
      return new PhotoAgreeListBinding((ConstraintLayout) rootView, btnBack, rvNotificationList,
          tvTitle, vHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
