/*
 * Binds the mine_gift_view layout, a ConstraintLayout holding five MineGiftItemView views, to
 * typed fields. inflate builds the tree, and bind fetches the five views by id. The binding is
 * built only when all five are present; otherwise bind throws NullPointerException naming the
 * first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.controller.main.mine.view.MineGiftItemView;
import androidx.viewbinding.ViewBinding;

public final class MineGiftViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MineGiftItemView viewGiftFive;

  @NonNull
  public final MineGiftItemView viewGiftFour;

  @NonNull
  public final MineGiftItemView viewGiftOne;

  @NonNull
  public final MineGiftItemView viewGiftThree;

  @NonNull
  public final MineGiftItemView viewGiftTwo;

  /**
   * Parameters follow the field order five, four, one, three, two, not numeric order, so callers
   * passing them positionally must keep that order.
   */
  public MineGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineGiftItemView viewGiftFive, @NonNull MineGiftItemView viewGiftFour,
      @NonNull MineGiftItemView viewGiftOne, @NonNull MineGiftItemView viewGiftThree,
      @NonNull MineGiftItemView viewGiftTwo) {
    this.rootView = rootView;
    this.viewGiftFive = viewGiftFive;
    this.viewGiftFour = viewGiftFour;
    this.viewGiftOne = viewGiftOne;
    this.viewGiftThree = viewGiftThree;
    this.viewGiftTwo = viewGiftTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form here; passing attachToParent true with a null parent throws
   * NullPointerException from addView.
   */
  @NonNull
  public static MineGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs;
    // attaching to parent is done by hand in the next step.
    View root = inflater.inflate(LayoutIds.mine_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineGiftViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the same order as the constructor parameters; the first null one sets
    // missingId and jumps to the throw, skipping the rest.
    missingId: {
      MineGiftItemView viewGiftFive = rootView.findViewById(ViewIds2.view_gift_five);
      if (viewGiftFive == null) {
        missingId = "viewGiftFive";
        break missingId;
      }

      MineGiftItemView viewGiftFour = rootView.findViewById(ViewIds2.view_gift_four);
      if (viewGiftFour == null) {
        missingId = "viewGiftFour";
        break missingId;
      }

      MineGiftItemView viewGiftOne = rootView.findViewById(ViewIds2.view_gift_one);
      if (viewGiftOne == null) {
        missingId = "viewGiftOne";
        break missingId;
      }

      MineGiftItemView viewGiftThree = rootView.findViewById(ViewIds2.view_gift_three);
      if (viewGiftThree == null) {
        missingId = "viewGiftThree";
        break missingId;
      }

      MineGiftItemView viewGiftTwo = rootView.findViewById(ViewIds2.view_gift_two);
      if (viewGiftTwo == null) {
        missingId = "viewGiftTwo";
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MineGiftViewBinding((ConstraintLayout) rootView, viewGiftFive, viewGiftFour,
          viewGiftOne, viewGiftThree, viewGiftTwo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
