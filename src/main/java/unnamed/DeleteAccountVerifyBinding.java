/*
 * Binds the views of the account-deletion verification layout: a phone display, password and
 * captcha inputs, a send-captcha button, and clear, show and confirm buttons under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every child by ID and builds the binding only when all fourteen are found. Fields are
 * public and final, set once by the constructor and never reassigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.button.ScaleButton;

public final class DeleteAccountVerifyBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView animCheck;

  @NonNull
  public final ScaleButton btnClear;

  @NonNull
  public final ScaleButton btnConfirm;

  @NonNull
  public final ScaleButton btnShow;

  @NonNull
  public final ConstraintLayout clCaptcha;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final DPButton dpbSendCaptcha;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View vPhoneBg;

  /**
   * Stores the given views as they are, without lookups or checks; bind is the path that
   * guarantees each one exists before calling this.
   */
  public DeleteAccountVerifyBinding(@NonNull ConstraintLayout root, @NonNull ImageView animCheck,
      @NonNull ScaleButton btnClear, @NonNull ScaleButton btnConfirm, @NonNull ScaleButton btnShow,
      @NonNull ConstraintLayout clCaptcha, @NonNull ConstraintLayout clPassword,
      @NonNull DPButton dpbSendCaptcha, @NonNull EditText etCaptcha, @NonNull EditText etPassword,
      @NonNull TextView tvCode, @NonNull TextView tvHint, @NonNull TextView tvPasswordHint,
      @NonNull TextView tvPhone, @NonNull View vPhoneBg) {
    this.root = root;
    this.animCheck = animCheck;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.btnShow = btnShow;
    this.clCaptcha = clCaptcha;
    this.clPassword = clPassword;
    this.dpbSendCaptcha = dpbSendCaptcha;
    this.etCaptcha = etCaptcha;
    this.etPassword = etPassword;
    this.tvCode = tvCode;
    this.tvHint = tvHint;
    this.tvPasswordHint = tvPasswordHint;
    this.tvPhone = tvPhone;
    this.vPhoneBg = vPhoneBg;
  }

  /**
   * Fulfils HasRootView with the inflated top-level layout, which is the same object bind cast
   * from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // rather than the inflated view, and bind needs the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_delete_account_verify, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountVerifyBinding bind(@NonNull View rootView) {
    // Every view is required; the name of the first missing one is reported.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves the block with the name of the
    // view that failed. For example, if etCaptcha is absent, missingId is "etCaptcha" and the five
    // lookups after it are skipped.
    missing: {
      missingId = "animCheck";
      ImageView animCheck = rootView.findViewById(ViewIds.animCheck);
      if (animCheck == null) {
        break missing;
      }

      missingId = "btnClear";
      ScaleButton btnClear = rootView.findViewById(ViewIds.btnClear);
      if (btnClear == null) {
        break missing;
      }

      missingId = "btnConfirm";
      ScaleButton btnConfirm = rootView.findViewById(ViewIds.btnConfirm);
      if (btnConfirm == null) {
        break missing;
      }

      missingId = "btnShow";
      ScaleButton btnShow = rootView.findViewById(ViewIds.btnShow);
      if (btnShow == null) {
        break missing;
      }

      missingId = "clCaptcha";
      ConstraintLayout clCaptcha = rootView.findViewById(ViewIds.clCaptcha);
      if (clCaptcha == null) {
        break missing;
      }

      missingId = "clPassword";
      ConstraintLayout clPassword = rootView.findViewById(ViewIds.clPassword);
      if (clPassword == null) {
        break missing;
      }

      missingId = "dpbSendCaptcha";
      DPButton dpbSendCaptcha = rootView.findViewById(ViewIds.dpbSendCaptcha);
      if (dpbSendCaptcha == null) {
        break missing;
      }

      missingId = "etCaptcha";
      EditText etCaptcha = rootView.findViewById(ViewIds.etCaptcha);
      if (etCaptcha == null) {
        break missing;
      }

      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(ViewIds.etPassword);
      if (etPassword == null) {
        break missing;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(ViewIds.tvCode);
      if (tvCode == null) {
        break missing;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(ViewIds.tvHint);
      if (tvHint == null) {
        break missing;
      }

      missingId = "tvPasswordHint";
      TextView tvPasswordHint = rootView.findViewById(ViewIds.tvPasswordHint);
      if (tvPasswordHint == null) {
        break missing;
      }

      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(ViewIds.tvPhone);
      if (tvPhone == null) {
        break missing;
      }

      missingId = "vPhoneBg";
      View vPhoneBg = rootView.findViewById(ViewIds.vPhoneBg);
      if (vPhoneBg == null) {
        break missing;
      }

      // Assumes the passed view is the layout's ConstraintLayout root; any other view type throws
      // ClassCastException here.
      return new DeleteAccountVerifyBinding((ConstraintLayout) rootView, animCheck, btnClear,
          btnConfirm, btnShow, clCaptcha, clPassword, dpbSendCaptcha, etCaptcha, etPassword, tvCode,
          tvHint, tvPasswordHint, tvPhone, vPhoneBg);
    }
    // Reached only through a break, since a successful pass returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
