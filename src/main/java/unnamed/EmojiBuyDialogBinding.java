/*
 * Binds the emoji_no_buy_dialog layout to typed fields. inflate creates the view tree, and bind
 * looks up eight views by id, passing them with the cast root to the constructor. Lookups run in a
 * fixed order and stop at the first missing view, which is reported by field name in a
 * NullPointerException. Two fields have similar names: root is the inflated top view returned by
 * getRoot, while rootView is the view found under the root_view id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;
import androidx.viewbinding.ViewBinding;

public final class EmojiBuyDialogBinding implements ViewBinding {
  @NonNull
  public final PercentRelativeLayout root;

  @NonNull
  public final ScaleButton addEmotionBtn;

  @NonNull
  public final Button btnCloseEmojiBuyDialog;

  @NonNull
  public final ScaleButton emotionPlayBtn;

  @NonNull
  public final PercentRelativeLayout mainView;

  @NonNull
  public final XdpRoundImageView rivEmojiBuyDialog;

  /**
   * Set from the root_view lookup in bind; this is not the view that getRoot returns.
   */
  @NonNull
  public final PercentRelativeLayout rootView;

  @NonNull
  public final XDPTextView tvNameEmojiBuyDialog;

  @NonNull
  public final XDPTextView tvSalesEmojiBuyDialog;

  public EmojiBuyDialogBinding(@NonNull PercentRelativeLayout root,
      @NonNull ScaleButton addEmotionBtn, @NonNull Button btnCloseEmojiBuyDialog,
      @NonNull ScaleButton emotionPlayBtn, @NonNull PercentRelativeLayout mainView,
      @NonNull XdpRoundImageView rivEmojiBuyDialog, @NonNull PercentRelativeLayout rootView,
      @NonNull XDPTextView tvNameEmojiBuyDialog, @NonNull XDPTextView tvSalesEmojiBuyDialog) {
    this.root = root;
    this.addEmotionBtn = addEmotionBtn;
    this.btnCloseEmojiBuyDialog = btnCloseEmojiBuyDialog;
    this.emotionPlayBtn = emotionPlayBtn;
    this.mainView = mainView;
    this.rivEmojiBuyDialog = rivEmojiBuyDialog;
    this.rootView = rootView;
    this.tvNameEmojiBuyDialog = tvNameEmojiBuyDialog;
    this.tvSalesEmojiBuyDialog = tvSalesEmojiBuyDialog;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the three-argument overload does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself for bind; attaching
    // happens next by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.emoji_no_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiBuyDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ScaleButton addEmotionBtn = rootView.findViewById(ViewIds2.add_emotion_btn);
      if (addEmotionBtn == null) {
        missingId = "addEmotionBtn";
        break missingId;
      }

      Button btnCloseEmojiBuyDialog = rootView.findViewById(ViewIds2.btn_close_emoji_buy_dialog);
      if (btnCloseEmojiBuyDialog == null) {
        missingId = "btnCloseEmojiBuyDialog";
        break missingId;
      }

      ScaleButton emotionPlayBtn = rootView.findViewById(ViewIds2.emotion_play_btn);
      if (emotionPlayBtn == null) {
        missingId = "emotionPlayBtn";
        break missingId;
      }

      PercentRelativeLayout mainView = rootView.findViewById(ViewIds2.main_view);
      if (mainView == null) {
        missingId = "mainView";
        break missingId;
      }

      XdpRoundImageView rivEmojiBuyDialog = rootView.findViewById(ViewIds2.riv_emoji_buy_dialog);
      if (rivEmojiBuyDialog == null) {
        missingId = "rivEmojiBuyDialog";
        break missingId;
      }

      // Named rootView2 because the parameter already uses rootView, yet the error text says
      // rootView so that it matches the public field.
      PercentRelativeLayout rootView2 = rootView.findViewById(ViewIds2.root_view);
      if (rootView2 == null) {
        missingId = "rootView";
        break missingId;
      }

      XDPTextView tvNameEmojiBuyDialog = rootView.findViewById(ViewIds2.tv_name_emoji_buy_dialog);
      if (tvNameEmojiBuyDialog == null) {
        missingId = "tvNameEmojiBuyDialog";
        break missingId;
      }

      XDPTextView tvSalesEmojiBuyDialog = rootView.findViewById(ViewIds2.tv_sales_emoji_buy_dialog);
      if (tvSalesEmojiBuyDialog == null) {
        missingId = "tvSalesEmojiBuyDialog";
        break missingId;
      }

      // The root cast throws ClassCastException when the passed view is not a
      // PercentRelativeLayout, even after all eight lookups succeed.
      return new EmojiBuyDialogBinding((PercentRelativeLayout) rootView, addEmotionBtn,
          btnCloseEmojiBuyDialog, emotionPlayBtn, mainView, rivEmojiBuyDialog, rootView2,
          tvNameEmojiBuyDialog, tvSalesEmojiBuyDialog);
    }
    // Reached only through a break above, so missingId always holds the first view not found. For
    // example, it is "mainView" when the first three lookups succeed and main_view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
