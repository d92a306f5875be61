/*
 * Holds typed references to the dialog_received_gift_list layout: a close button, a container, a
 * gift RecyclerView, a spacer and a title. The inflate methods inflate the layout, optionally add
 * it to a parent, and call bind. bind finds each child by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import androidx.viewbinding.ViewBinding;

public final class DialogReceivedGiftListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScaleButton btnClose;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvGiftList;

  @NonNull
  public final Space spaceCloseSide;

  @NonNull
  public final TextView tvTitle;

  public DialogReceivedGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleButton btnClose, @NonNull ConstraintLayout clContainer,
      @NonNull RecyclerView rvGiftList, @NonNull Space spaceCloseSide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContainer = clContainer;
    this.rvGiftList = rvGiftList;
    this.spaceCloseSide = spaceCloseSide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The addView below does that, and it requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_received_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivedGiftListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The block exits by break on the first missing child and goes to the throw. Only the case
    // where all five views are found returns a binding.
    missingId: {
      id = ViewIds.btnClose;
      ScaleButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      id = ViewIds.clContainer;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        missingId = "clContainer";
        break missingId;
      }

      id = ViewIds.rvGiftList;
      RecyclerView rvGiftList = rootView.findViewById(id);
      if (rvGiftList == null) {
        missingId = "rvGiftList";
        break missingId;
      }

      id = ViewIds.spaceCloseSide;
      Space spaceCloseSide = rootView.findViewById(id);
      if (spaceCloseSide == null) {
        missingId = "spaceCloseSide";
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast fails.
      return new DialogReceivedGiftListBinding((ConstraintLayout) rootView, btnClose, clContainer,
          rvGiftList, spaceCloseSide, tvTitle);
    }
    // For example, a layout lacking rvGiftList gives "Missing required view with ID: rvGiftList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
