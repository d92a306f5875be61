/*
 * Gives the received-gift page typed references to its back and send-gift buttons, the background
 * layout and the gift list. Both inflate overloads end in bind, which checks that each view exists
 * before building the object; getRoot exposes the root, which stays private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;

/**
 * View references for the activity_mine_received_gift layout, the received-gift page.
 */
public final class ActivityMineReceivedGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ScaleButton btnBack;
  @NonNull
  public final ScaleButton btnSendGift;
  @NonNull
  public final ConstraintLayout clBg;
  @NonNull
  public final RecyclerView rvGift;

  private ActivityMineReceivedGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ScaleButton btnBack, @NonNull ScaleButton btnSendGift, @NonNull ConstraintLayout clBg, @NonNull RecyclerView rvGift) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendGift = btnSendGift;
    this.clBg = clBg;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the root's layout_ attributes become LayoutParams, but
    // attachToRoot stays false so adding is left to the next step and bind still receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_mine_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineReceivedGiftBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break carries the name of the view just looked up:
    // with btnBack present but btnSendGift absent, the message ends in btnSendGift. The throw is
    // reached only through a break, since the block otherwise ends in return.
    missingId: {
      missingId = "btnBack";
      ScaleButton btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }
      missingId = "btnSendGift";
      ScaleButton btnSendGift = rootView.findViewById(R.id.btnSendGift);
      if (btnSendGift == null) {
        break missingId;
      }
      missingId = "clBg";
      ConstraintLayout clBg = rootView.findViewById(R.id.clBg);
      if (clBg == null) {
        break missingId;
      }
      missingId = "rvGift";
      RecyclerView rvGift = rootView.findViewById(R.id.rvGift);
      if (rvGift == null) {
        break missingId;
      }
      return new ActivityMineReceivedGiftBinding((ConstraintLayout) rootView, btnBack, btnSendGift, clBg, rvGift);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
