/*
 * Wraps the view tree of a tips dialog and exposes its parts as typed final fields. Either inflate
 * method loads the layout and hands its top view to bind. bind looks up eight child views by ID
 * and throws at the first one it cannot find, naming that view. When all are found, it builds the
 * binding with the top view cast to PercentRelativeLayout, and callers then reach the views
 * through the fields or getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.PercentLinearLayout;

public final class DialogBaseTipsMiddleBinding implements HasRootView {
  @NonNull
  public final PercentRelativeLayout root;

  @NonNull
  public final PercentLinearLayout buttonLayout;

  @NonNull
  public final PercentRelativeLayout dialogLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScaleButton leftBtn;

  @NonNull
  public final Space marginRight;

  @NonNull
  public final XDPTextView messegeText;

  @NonNull
  public final ScaleButton rightBtn;

  /**
   * rlRoot is looked up by its own ID, separately from root, which is whatever view was passed to
   * bind.
   */
  @NonNull
  public final PercentRelativeLayout rlRoot;

  public DialogBaseTipsMiddleBinding(@NonNull PercentRelativeLayout root,
      @NonNull PercentLinearLayout buttonLayout, @NonNull PercentRelativeLayout dialogLayout,
      @NonNull ImageView imageView, @NonNull ScaleButton leftBtn, @NonNull Space marginRight,
      @NonNull XDPTextView messegeText, @NonNull ScaleButton rightBtn,
      @NonNull PercentRelativeLayout rlRoot) {
    this.root = root;
    this.buttonLayout = buttonLayout;
    this.dialogLayout = dialogLayout;
    this.imageView = imageView;
    this.leftBtn = leftBtn;
    this.marginRight = marginRight;
    this.messegeText = messegeText;
    this.rightBtn = rightBtn;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBaseTipsMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseTipsMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned View is the layout's own top view
    // rather than the parent; attaching is done by hand on the next lines.
    View root = inflater.inflate(LayoutIds.dialog_base_tips_middle, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseTipsMiddleBinding bind(@NonNull View rootView) {
    // The ID name of the first missing view is reported.
    String missingId;
    // A failed lookup stores the field name and breaks out of this labeled block, skipping the
    // return and reaching the throw below. Lookups run in field order, so only the first missing
    // view is named: if both leftBtn and rightBtn are absent, the message ends in "leftBtn".
    missingId: {
      PercentLinearLayout buttonLayout = rootView.findViewById(ViewIds2.button_layout);
      if (buttonLayout == null) {
        missingId = "buttonLayout";
        break missingId;
      }
      PercentRelativeLayout dialogLayout = rootView.findViewById(ViewIds2.dialog_layout);
      if (dialogLayout == null) {
        missingId = "dialogLayout";
        break missingId;
      }
      ImageView imageView = rootView.findViewById(ViewIds2.image_view);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      ScaleButton leftBtn = rootView.findViewById(ViewIds2.left_btn);
      if (leftBtn == null) {
        missingId = "leftBtn";
        break missingId;
      }
      Space marginRight = rootView.findViewById(ViewIds2.margin_right);
      if (marginRight == null) {
        missingId = "marginRight";
        break missingId;
      }
      XDPTextView messegeText = rootView.findViewById(ViewIds2.messege_text);
      if (messegeText == null) {
        missingId = "messegeText";
        break missingId;
      }
      ScaleButton rightBtn = rootView.findViewById(ViewIds2.right_btn);
      if (rightBtn == null) {
        missingId = "rightBtn";
        break missingId;
      }
      PercentRelativeLayout rlRoot = rootView.findViewById(ViewIds2.rl_root);
      if (rlRoot == null) {
        missingId = "rlRoot";
        break missingId;
      }
      // The root is cast without a check, so binding a view that is not a PercentRelativeLayout
      // fails here with ClassCastException even when all eight children were found.
      return new DialogBaseTipsMiddleBinding((PercentRelativeLayout) rootView, buttonLayout,
          dialogLayout, imageView, leftBtn, marginRight, messegeText, rightBtn, rlRoot);
    }
    // Control reaches this line only through a break, so missingId is always assigned by now.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
