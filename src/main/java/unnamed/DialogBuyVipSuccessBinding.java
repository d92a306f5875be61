package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; the cast in inflate relies on inflateInternal returning a concrete subclass for this
 * layout.
 */
public abstract class DialogBuyVipSuccessBinding extends ViewDataBinding implements HasRootView {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  public DialogBuyVipSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleView) {
    // The local field count is passed up unchanged for the data binding base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  /**
   * Inflates the dialog layout using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy
   * @return The binding of the inflated hierarchy
   */
  @NonNull
  public static DialogBuyVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the dialog layout using the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy
   * @param bindingComponent The DataBindingComponent or null.
   * @return The binding of the inflated hierarchy
   */
  @NonNull
  @Deprecated
  public static DialogBuyVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the view is returned unattached and the XML root's
    // layout params are dropped.
    return (DialogBuyVipSuccessBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_buy_vip_success, null, false, bindingComponent);
  }
}
