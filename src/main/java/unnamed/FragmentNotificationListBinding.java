/*
 * Inflates fragment_notification_list, or binds a view that is already inflated, and looks up the
 * no-data picture, the notification list and the no-data text. Both inflate overloads end in bind,
 * which checks each view and either builds the binding or throws. The one-argument inflate leaves
 * the view detached, while the three-argument form can add it to a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.R;

/**
 * Holds the views of fragment_notification_list; once bind returns, every field is non-null.
 */
public final class FragmentNotificationListBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final TextView tvNoData;

  public FragmentNotificationListBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivNoData,
      @NonNull RecyclerView rvNotificationList, @NonNull TextView tvNoData) {
    this.root = root;
    this.ivNoData = ivNoData;
    this.rvNotificationList = rvNotificationList;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand below. The returned root
    // is therefore the layout's own top view, not the parent, so bind can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    // Every view is required; the name of the first missing one is reported.
    String missingId;
    // The labelled block runs the lookups in order and sets missingId before each one, so a break
    // leaves the name of the view that came back null.
    missing: {
      missingId = "ivNoData";
      ImageView ivNoData = rootView.findViewById(R.id.ivNoData);
      if (ivNoData == null) {
        break missing;
      }

      missingId = "rvNotificationList";
      RecyclerView rvNotificationList = rootView.findViewById(R.id.rvNotificationList);
      if (rvNotificationList == null) {
        break missing;
      }

      missingId = "tvNoData";
      TextView tvNoData = rootView.findViewById(R.id.tvNoData);
      if (tvNoData == null) {
        break missing;
      }

      return new FragmentNotificationListBinding((ConstraintLayout) rootView, ivNoData,
          rvNotificationList, tvNoData);
    }
    // Reached only through a break. For example, with ivNoData present and rvNotificationList
    // absent, the message ends in rvNotificationList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
