/*
 * Abstract data binding for the shop purchase success dialog layout, holding its button, icons,
 * Lottie animations, text views and divider. The constructor hands the binding component, root and
 * local field count to ViewDataBinding and stores the final view fields. The inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal with no parent and without attaching
 * it, then cast the result to this type.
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

public abstract class ShopBuySuccessDialogBinding extends ViewDataBinding implements HasRootView {
  /**
   * The views of the award sequence that BuySuccessDialog drives; the concrete binding sets them
   * from the layout.
   */
  public LottieAnimationView laBox;

  public TextView tvName;

  public TextView tvTip;

  public View viewClick;

  /**
   * Unlike the four fields above, the final view fields are fixed by the constructor and cannot be
   * reassigned.
   */
  public final ScaleButton confirmButton;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView topIcon;

  public final ImageView bottomIcon;

  public final LottieAnimationView leftAnimation;

  public final LottieAnimationView rightAnimation;

  public final StrokeTextView titleText;

  public final TextView messageText;

  public final TextView actionText;

  public final View divider;

  public ShopBuySuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleButton confirmButton, ImageView leftIcon, ImageView rightIcon, ImageView topIcon,
      ImageView bottomIcon, LottieAnimationView leftAnimation, LottieAnimationView rightAnimation,
      StrokeTextView titleText, TextView messageText, TextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.leftAnimation = leftAnimation;
    this.rightAnimation = rightAnimation;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
    this.divider = divider;
  }

  public static ShopBuySuccessDialogBinding inflate(LayoutInflater inflater) {
    // Uses whatever default binding component is set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopBuySuccessDialogBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // The cast works only if the binding generated for this layout is this type or a subclass;
    // otherwise it throws ClassCastException.
    return (ShopBuySuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.shop_buy_success_dialog, null, false, bindingComponent);
  }
}
