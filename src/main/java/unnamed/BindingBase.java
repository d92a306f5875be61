/*
 * Exposes the shop item buy layout's views as final fields set once by the constructor, so callers
 * reach the buy and close buttons, the images and the price texts directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.StrokeTextView;

/**
 * The abstract binding of the shop item buy layout, which ShopItemBuyBinding fills from its view slots.
 */
public abstract class BindingBase extends ViewDataBinding {

  @NonNull
  public final ScaleButton btnBuy;

  @NonNull
  public final ScaleButton btnClose;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final ImageView ivSale;

  /**
   * The current price alone uses StrokeTextView, while the other texts are plain TextViews.
   */
  @NonNull
  public final StrokeTextView tvCurrentPrice;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvOwn;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  /**
   * The view parameters come in the same order as the fields, after the three arguments that go to
   * the base binding.
   */
  public BindingBase(Object _bindingComponent, View _root, int _localFieldCount, ScaleButton btnBuy,
      ScaleButton btnClose, ImageView ivActivity, ImageView ivCurrency, ImageView ivSale,
      StrokeTextView tvCurrentPrice, TextView tvLimit, TextView tvOwn, TextView tvPrice, TextView tvSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.ivActivity = ivActivity;
    this.ivCurrency = ivCurrency;
    this.ivSale = ivSale;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvLimit = tvLimit;
    this.tvOwn = tvOwn;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
  }
}
