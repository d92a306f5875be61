/*
 * Binds one inflated view_gift_header_item tree: bind looks up the gift view and the two labels
 * under the root, fails with the name of the first absent one, and keeps them as non-null fields.
 * Both inflate overloads end in bind, so every instance has passed that check.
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
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

/**
 * View references for the view_gift_header_item layout: one gift of the received-gift header.
 */
public final class ViewGiftHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final DPGiftView giftView;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvName;

  private ViewGiftHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull DPGiftView giftView, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.giftView = giftView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ViewGiftHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step names the view before looking it up, so a break leaves missingId set to the first
   * absent view. For example, with tvCount missing the message ends in tvCount and tvName is never
   * looked up. The root must be a ConstraintLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ViewGiftHeaderItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "giftView";
      DPGiftView giftView = rootView.findViewById(R.id.giftView);
      if (giftView == null) {
        break missingId;
      }
      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }
      return new ViewGiftHeaderItemBinding((ConstraintLayout) rootView, giftView, tvCount, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
