/*
 * Binds view_mine_gift_header: bind resolves the second-row container, the flower icon and count,
 * the empty-state label and seven MineGiftHeaderItem slots under the root, and stores them as
 * non-null fields. An instance comes only from bind, called directly or through either inflate
 * overload. A missing view therefore surfaces as a NullPointerException at binding time rather
 * than on later use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftHeaderItem;

/**
 * View references for the view_mine_gift_header layout: seven gifts in two rows and the flowers.
 */
public final class ViewMineGiftHeaderBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clLine2;
  @NonNull
  public final ImageView ivFlower;
  @NonNull
  public final MineGiftHeaderItem item1;
  @NonNull
  public final MineGiftHeaderItem item2;
  @NonNull
  public final MineGiftHeaderItem item3;
  @NonNull
  public final MineGiftHeaderItem item4;
  @NonNull
  public final MineGiftHeaderItem item5;
  @NonNull
  public final MineGiftHeaderItem item6;
  @NonNull
  public final MineGiftHeaderItem item7;
  @NonNull
  public final TextView tvEmpty;
  @NonNull
  public final TextView tvFlowerNum;

  /**
   * Private, so the non-null guarantee on the twelve fields rests on the checks in bind.
   */
  private ViewMineGiftHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLine2, @NonNull ImageView ivFlower, @NonNull MineGiftHeaderItem item1, @NonNull MineGiftHeaderItem item2, @NonNull MineGiftHeaderItem item3, @NonNull MineGiftHeaderItem item4, @NonNull MineGiftHeaderItem item5, @NonNull MineGiftHeaderItem item6, @NonNull MineGiftHeaderItem item7, @NonNull TextView tvEmpty, @NonNull TextView tvFlowerNum) {
    this.rootView = rootView;
    this.clLine2 = clLine2;
    this.ivFlower = ivFlower;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.tvEmpty = tvEmpty;
    this.tvFlowerNum = tvFlowerNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent layout params and stays detached
   * until a caller adds it.
   */
  @NonNull
  public static ViewMineGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is told not to attach and
   * addView does it instead, so root, not parent, is what reaches bind.
   */
  @NonNull
  public static ViewMineGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mine_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null; missingId is assigned before each
   * lookup, so it then names that view. For example, if item4 is absent the exception ends in
   * item4, and item5 through tvFlowerNum are not searched.
   */
  @NonNull
  public static ViewMineGiftHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "clLine2";
      ConstraintLayout clLine2 = rootView.findViewById(R.id.clLine2);
      if (clLine2 == null) {
        break missingId;
      }
      missingId = "ivFlower";
      ImageView ivFlower = rootView.findViewById(R.id.ivFlower);
      if (ivFlower == null) {
        break missingId;
      }
      missingId = "item1";
      MineGiftHeaderItem item1 = rootView.findViewById(R.id.item1);
      if (item1 == null) {
        break missingId;
      }
      missingId = "item2";
      MineGiftHeaderItem item2 = rootView.findViewById(R.id.item2);
      if (item2 == null) {
        break missingId;
      }
      missingId = "item3";
      MineGiftHeaderItem item3 = rootView.findViewById(R.id.item3);
      if (item3 == null) {
        break missingId;
      }
      missingId = "item4";
      MineGiftHeaderItem item4 = rootView.findViewById(R.id.item4);
      if (item4 == null) {
        break missingId;
      }
      missingId = "item5";
      MineGiftHeaderItem item5 = rootView.findViewById(R.id.item5);
      if (item5 == null) {
        break missingId;
      }
      missingId = "item6";
      MineGiftHeaderItem item6 = rootView.findViewById(R.id.item6);
      if (item6 == null) {
        break missingId;
      }
      missingId = "item7";
      MineGiftHeaderItem item7 = rootView.findViewById(R.id.item7);
      if (item7 == null) {
        break missingId;
      }
      missingId = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }
      missingId = "tvFlowerNum";
      TextView tvFlowerNum = rootView.findViewById(R.id.tvFlowerNum);
      if (tvFlowerNum == null) {
        break missingId;
      }
      // Casting rootView here throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ViewMineGiftHeaderBinding((ConstraintLayout) rootView, clLine2, ivFlower, item1, item2, item3, item4, item5, item6, item7, tvEmpty, tvFlowerNum);
    }
    // Reached only through a break, so missingId holds the field name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
