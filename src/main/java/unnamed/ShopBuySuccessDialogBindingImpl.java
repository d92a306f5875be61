/*
 * Builds the purchase-success dialog's binding from an already inflated root. mapBindings walks
 * the view tree once and puts each view whose id is in sViewsWithIds into the array slot given
 * there. The private constructor then passes slots 1 to 5 to the base class and stores slots 6 to
 * 9 in fields itself. The layout declares no variables or expressions, so nothing is ever bound
 * later.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;

/**
 * The binding of shop_buy_success_dialog as the data-binding build generates it: each view of the layout with an
 * id takes its slot; a view the layout does not hold stays null.
 */
public class ShopBuySuccessDialogBindingImpl extends ShopBuySuccessDialogBinding {
  /**
   * Maps a layout id to its slot in the bindings array. Only slots 1 to 9 are used.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.confirmButton, 1);
    sViewsWithIds.put(R.id.leftIcon, 2);
    sViewsWithIds.put(R.id.rightIcon, 3);
    sViewsWithIds.put(R.id.topIcon, 4);
    sViewsWithIds.put(R.id.rightAnimation, 5);
    sViewsWithIds.put(R.id.laBox, 6);
    sViewsWithIds.put(R.id.tvName, 7);
    sViewsWithIds.put(R.id.tvTip, 8);
    sViewsWithIds.put(R.id.viewClick, 9);
  }

  public ShopBuySuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is the array length, one more than the highest slot (9), so every mapped index fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ShopBuySuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6 to 9 are not passed here; the lines below assign them after the base constructor
    // returns.
    super(bindingComponent, root, 0, (ScaleButton) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
        (ImageView) bindings[4], null, null, (LottieAnimationView) bindings[5], null, null, null, null);
    this.laBox = (LottieAnimationView) bindings[6];
    this.tvName = (TextView) bindings[7];
    this.tvTip = (TextView) bindings[8];
    this.viewClick = (View) bindings[9];
    // Stores this binding on the root view so that it can be found again from that view.
    setRootTag(root);
  }

  /**
   * Empty because the layout declares no expressions. For the same reason hasPendingBindings
   * returns false, so a request to run pending bindings does nothing.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
