/*
 * Abstract data-binding class for the award dialog layout, holding references to its views. The
 * inflate methods inflate LayoutIds.dialog_common_award through ViewDataBinding.inflateInternal
 * with no parent and cast the result, so the binding generated for that layout must extend this
 * class. The constructor fills the twelve final view fields and leaves the six non-final ones
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.StrokeTextView;

public abstract class DialogCommonAwardBinding extends ViewDataBinding implements HasRootView {
  /**
   * The views of the award sequence that CommonAwardDialog drives; the concrete binding sets them
   * from the layout.
   */
  public View tansBg;

  public LottieAnimationView laBox;

  public ImageView ivProduction;

  public TextView tvName;

  public TextView tvTip;

  public View viewClick;

  public final ScaleButton btnClose;

  public final LottieAnimationView animationView1;

  public final LottieAnimationView animationView2;

  public final ImageView ivBackground;

  public final ImageView ivBadge;

  public final ImageView ivDecor;

  public final ImageView ivIcon;

  public final TextView tvConfirm;

  public final TextView tvContent;

  public final StrokeTextView tvTitle;

  public final View viewBottom;

  public final View viewTop;

  /**
   * Arguments are positional and their order differs from the field order, so callers must follow
   * this signature, not the declarations above.
   */
  public DialogCommonAwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleButton btnClose, ImageView ivBadge, ImageView ivIcon,
      ImageView ivBackground, ImageView ivDecor,
      LottieAnimationView animationView1, LottieAnimationView animationView2,
      View viewTop, StrokeTextView tvTitle, TextView tvContent,
      TextView tvConfirm, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
    this.ivBackground = ivBackground;
    this.ivDecor = ivDecor;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.viewTop = viewTop;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
    this.viewBottom = viewBottom;
  }

  public static DialogCommonAwardBinding inflate(LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonAwardBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attachment, so the returned binding's root is the layout's own root.
    return (DialogCommonAwardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_common_award, null, false, component);
  }
}
