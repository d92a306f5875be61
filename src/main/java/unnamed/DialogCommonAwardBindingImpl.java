/*
 * Binds dialog_common_award. mapBindings fills a 19-slot array, with index 0 for the root and 1 to
 * 18 for the ids registered in the static block. The constructor passes slots 1 to 12 to the base
 * class and assigns slots 13 to 18 itself.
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
import com.ralrelio.xiaodupi.view.widget.StrokeTextView;

/**
 * The binding of dialog_common_award as the data-binding build generates it: each view of the layout with an id
 * takes its slot; a view the layout does not hold stays null.
 */
public class DialogCommonAwardBindingImpl extends DialogCommonAwardBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each index here must match the slot the constructor casts; swapping two entries would cast a
    // view to the wrong type.
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.ivBadge, 2);
    sViewsWithIds.put(R.id.ivIcon, 3);
    sViewsWithIds.put(R.id.ivBackground, 4);
    sViewsWithIds.put(R.id.ivDecor, 5);
    sViewsWithIds.put(R.id.animationView1, 6);
    sViewsWithIds.put(R.id.animationView2, 7);
    sViewsWithIds.put(R.id.viewTop, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.tvContent, 10);
    sViewsWithIds.put(R.id.tvConfirm, 11);
    sViewsWithIds.put(R.id.viewBottom, 12);
    sViewsWithIds.put(R.id.tansBg, 13);
    sViewsWithIds.put(R.id.laBox, 14);
    sViewsWithIds.put(R.id.ivProduction, 15);
    sViewsWithIds.put(R.id.tvName, 16);
    sViewsWithIds.put(R.id.tvTip, 17);
    sViewsWithIds.put(R.id.viewClick, 18);
  }

  public DialogCommonAwardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 19 is one root slot plus the 18 registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private DialogCommonAwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ScaleButton) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
        (ImageView) bindings[4], (ImageView) bindings[5], (LottieAnimationView) bindings[6],
        (LottieAnimationView) bindings[7], (View) bindings[8], (StrokeTextView) bindings[9], (TextView) bindings[10],
        (TextView) bindings[11], (View) bindings[12]);
    // Slots 13 to 18 are assigned after super returns; a view absent from the layout leaves its
    // field null.
    this.tansBg = (View) bindings[13];
    this.laBox = (LottieAnimationView) bindings[14];
    this.ivProduction = (ImageView) bindings[15];
    this.tvName = (TextView) bindings[16];
    this.tvTip = (TextView) bindings[17];
    this.viewClick = (View) bindings[18];
    // setRootTag ties the root view to this binding, so the binding can be found again from the
    // view.
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // As executeBindings is empty and there are no bound variables, nothing is ever pending.
    return false;
  }
}
