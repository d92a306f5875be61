/*
 * Binds the ticket charge dialog's views by id into final fields. inflate inflates
 * dialog_charge_ticket, optionally attaches it to a parent, and hands the root to bind. bind looks
 * up all eleven child views and either builds the binding or throws on the first one it cannot
 * find. The layout root must be a ConstraintLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * Binds the ticket charge dialog (dialog_charge_ticket): count buttons, price, owned diamonds and the charge button.
 */
public final class DialogChargeTicketBinding implements HasRootView {
  /**
   * The inflated layout root, returned by getRoot.
   */
  public final ConstraintLayout root;

  public final ScaleButton btnAdd;

  public final ScaleButton btnCharge;

  public final ScaleButton btnClose;

  public final ScaleButton btnMinus;

  public final ScaleButton btnSwitchType;

  public final ConstraintLayout clContent;

  public final ImageView ivTicket;

  public final TextView tvCount;

  public final TextView tvOwnCount;

  public final TextView tvPrice;

  public final View viewBackground;

  /**
   * Stores the views exactly as given, with no null checks; bind is the path that guarantees they
   * are all present.
   */
  public DialogChargeTicketBinding(ConstraintLayout root, ScaleButton btnAdd, ScaleButton btnCharge, ScaleButton btnClose, ScaleButton btnMinus, ScaleButton btnSwitchType, ConstraintLayout clContent, ImageView ivTicket, TextView tvCount, TextView tvOwnCount, TextView tvPrice, View viewBackground) {
    this.root = root;
    this.btnAdd = btnAdd;
    this.btnCharge = btnCharge;
    this.btnClose = btnClose;
    this.btnMinus = btnMinus;
    this.btnSwitchType = btnSwitchType;
    this.clContent = clContent;
    this.ivTicket = ivTicket;
    this.tvCount = tvCount;
    this.tvOwnCount = tvOwnCount;
    this.tvPrice = tvPrice;
    this.viewBackground = viewBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DialogChargeTicketBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and its own layout attributes get no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  public static DialogChargeTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.dialog_charge_ticket, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static DialogChargeTicketBinding bind(View rootView) {
    String missingId;
    // The labeled block lets each failed lookup break out with missingId set; only a run in which
    // every view is found reaches the return.
    missingId: {
      // btn_add is the only snake-case id here; each error message repeats the id name as written,
      // not the field name.
      ScaleButton btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        missingId = "btn_add";
        break missingId;
      }

      ScaleButton btnCharge = rootView.findViewById(R.id.btnCharge);
      if (btnCharge == null) {
        missingId = "btnCharge";
        break missingId;
      }

      ScaleButton btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      ScaleButton btnMinus = rootView.findViewById(R.id.btnMinus);
      if (btnMinus == null) {
        missingId = "btnMinus";
        break missingId;
      }

      ScaleButton btnSwitchType = rootView.findViewById(R.id.btnSwitchType);
      if (btnSwitchType == null) {
        missingId = "btnSwitchType";
        break missingId;
      }

      ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        missingId = "clContent";
        break missingId;
      }

      ImageView ivTicket = rootView.findViewById(R.id.ivTicket);
      if (ivTicket == null) {
        missingId = "ivTicket";
        break missingId;
      }

      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        missingId = "tvCount";
        break missingId;
      }

      TextView tvOwnCount = rootView.findViewById(R.id.tvOwnCount);
      if (tvOwnCount == null) {
        missingId = "tvOwnCount";
        break missingId;
      }

      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }

      View viewBackground = rootView.findViewById(R.id.viewBackground);
      if (viewBackground == null) {
        missingId = "viewBackground";
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogChargeTicketBinding((ConstraintLayout) rootView, btnAdd, btnCharge, btnClose, btnMinus, btnSwitchType, clContent, ivTicket, tvCount, tvOwnCount, tvPrice, viewBackground);
    }
    // This line is reached only by a break, so missingId is always set; a layout without tvPrice,
    // for example, yields "Missing required view with ID: tvPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
