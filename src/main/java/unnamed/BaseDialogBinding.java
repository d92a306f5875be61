/*
 * Binds the dialog_base_tips layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each child by id and passes them all to the constructor. A binding
 * is created only when every lookup succeeds, so every field is non-null once built. The root
 * itself must be a PercentRelativeLayout, because bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogBinding implements ViewBinding {
  @NonNull
  public final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView imageEmoji;

  @NonNull
  public final ScaleButton leftBtn;

  @NonNull
  public final XDPTextView messegeText;

  @NonNull
  public final ScaleButton rightBtn;

  @NonNull
  public final XDPTextView rightTips;

  /**
   * Found under its own id in bind and kept apart from rootView; getRoot returns rootView, not
   * rlRoot.
   */
  @NonNull
  public final PercentRelativeLayout rlRoot;

  @NonNull
  public final XDPTextView tipsText;

  public BaseDialogBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView imageEmoji,
      @NonNull ScaleButton leftBtn, @NonNull XDPTextView messegeText,
      @NonNull ScaleButton rightBtn, @NonNull XDPTextView rightTips,
      @NonNull PercentRelativeLayout rlRoot, @NonNull XDPTextView tipsText) {
    this.rootView = rootView;
    this.imageEmoji = imageEmoji;
    this.leftBtn = leftBtn;
    this.messegeText = messegeText;
    this.rightBtn = rightBtn;
    this.rightTips = rightTips;
    this.rlRoot = rlRoot;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches, so the inflater has no container to build
    // the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_base_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each failed lookup records the field name and breaks out to the throw below,
    // so only the first missing view in this order is reported. For example, with both leftBtn and
    // tipsText missing, the message names leftBtn.
    missingId: {
      ImageView imageEmoji = rootView.findViewById(ViewIds2.image_emoji);
      if (imageEmoji == null) {
        missingId = "imageEmoji";
        break missingId;
      }

      ScaleButton leftBtn = rootView.findViewById(ViewIds2.left_btn);
      if (leftBtn == null) {
        missingId = "leftBtn";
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

      XDPTextView rightTips = rootView.findViewById(ViewIds2.right_tips);
      if (rightTips == null) {
        missingId = "rightTips";
        break missingId;
      }

      PercentRelativeLayout rlRoot = rootView.findViewById(ViewIds2.rl_root);
      if (rlRoot == null) {
        missingId = "rlRoot";
        break missingId;
      }

      XDPTextView tipsText = rootView.findViewById(ViewIds2.tips_text);
      if (tipsText == null) {
        missingId = "tipsText";
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a PercentRelativeLayout, even
      // after every lookup has succeeded.
      return new BaseDialogBinding((PercentRelativeLayout) rootView, imageEmoji, leftBtn,
          messegeText, rightBtn, rightTips, rlRoot, tipsText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
