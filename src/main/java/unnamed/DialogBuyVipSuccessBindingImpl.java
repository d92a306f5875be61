/*
 * Binds dialog_buy_vip_success: the layout root fills slot 0 and tvContent fills slot 1 of a
 * two-entry array, which the private constructor casts into the base class's fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralrelio.xiaodupi.R;

/**
 * The binding of dialog_buy_vip_success as the data-binding build generates it: the root layout
 * and its text.
 */
public class DialogBuyVipSuccessBindingImpl extends DialogBuyVipSuccessBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // tvContent's id maps to index 1; index 0 is kept for the root.
    sViewsWithIds.put(R.id.tvContent, 1);
  }

  public DialogBuyVipSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 is the number of slots mapBindings fills: one root plus one view with an id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogBuyVipSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // There are no bound variables, so executeBindings has nothing to do and nothing is ever
    // pending.
    return false;
  }
}
