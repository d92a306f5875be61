/*
 * Holds the ten award-slot views of view_draw_award_multiple under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind, which finds each slot by ID and builds
 * the binding. A layout lacking a slot therefore fails at bind time, not later when the slot is
 * used. The fields are final and set once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.SingleAwardItemView;

/**
 * Binds the grid of ten award slots (view_draw_award_multiple).
 */
public final class ViewDrawAwardMultipleBinding implements HasRootView {
  /**
   * Returned by getRoot. bind casts the root view to ConstraintLayout, so a layout with another
   * root type throws ClassCastException.
   */
  public final ConstraintLayout root;

  /**
   * awardItem1 to awardItem10 match the layout IDs of the same names, in order.
   */
  public final SingleAwardItemView awardItem1;

  public final SingleAwardItemView awardItem2;

  public final SingleAwardItemView awardItem3;

  public final SingleAwardItemView awardItem4;

  public final SingleAwardItemView awardItem5;

  public final SingleAwardItemView awardItem6;

  public final SingleAwardItemView awardItem7;

  public final SingleAwardItemView awardItem8;

  public final SingleAwardItemView awardItem9;

  public final SingleAwardItemView awardItem10;

  public ViewDrawAwardMultipleBinding(ConstraintLayout root, SingleAwardItemView awardItem1, SingleAwardItemView awardItem2, SingleAwardItemView awardItem3, SingleAwardItemView awardItem4, SingleAwardItemView awardItem5, SingleAwardItemView awardItem6, SingleAwardItemView awardItem7, SingleAwardItemView awardItem8, SingleAwardItemView awardItem9, SingleAwardItemView awardItem10) {
    this.root = root;
    this.awardItem1 = awardItem1;
    this.awardItem2 = awardItem2;
    this.awardItem3 = awardItem3;
    this.awardItem4 = awardItem4;
    this.awardItem5 = awardItem5;
    this.awardItem6 = awardItem6;
    this.awardItem7 = awardItem7;
    this.awardItem8 = awardItem8;
    this.awardItem9 = awardItem9;
    this.awardItem10 = awardItem10;
  }

  /**
   * Lets code holding a HasRootView reach the root without knowing this type.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against a parent and
   * nothing is attached.
   */
  public static ViewDrawAwardMultipleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDrawAwardMultipleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.view_draw_award_multiple, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static ViewDrawAwardMultipleBinding bind(View rootView) {
    // missingId is set only by a break out of the labeled block. The block's normal end is the
    // return, so reaching the throw means a lookup failed.
    String missingId;
    missingId: {
      SingleAwardItemView awardItem1 = rootView.findViewById(R.id.awardItem1);
      if (awardItem1 == null) {
        missingId = "awardItem1";
        break missingId;
      }

      SingleAwardItemView awardItem2 = rootView.findViewById(R.id.awardItem2);
      if (awardItem2 == null) {
        missingId = "awardItem2";
        break missingId;
      }

      SingleAwardItemView awardItem3 = rootView.findViewById(R.id.awardItem3);
      if (awardItem3 == null) {
        missingId = "awardItem3";
        break missingId;
      }

      SingleAwardItemView awardItem4 = rootView.findViewById(R.id.awardItem4);
      if (awardItem4 == null) {
        missingId = "awardItem4";
        break missingId;
      }

      SingleAwardItemView awardItem5 = rootView.findViewById(R.id.awardItem5);
      if (awardItem5 == null) {
        missingId = "awardItem5";
        break missingId;
      }

      SingleAwardItemView awardItem6 = rootView.findViewById(R.id.awardItem6);
      if (awardItem6 == null) {
        missingId = "awardItem6";
        break missingId;
      }

      SingleAwardItemView awardItem7 = rootView.findViewById(R.id.awardItem7);
      if (awardItem7 == null) {
        missingId = "awardItem7";
        break missingId;
      }

      SingleAwardItemView awardItem8 = rootView.findViewById(R.id.awardItem8);
      if (awardItem8 == null) {
        missingId = "awardItem8";
        break missingId;
      }

      SingleAwardItemView awardItem9 = rootView.findViewById(R.id.awardItem9);
      if (awardItem9 == null) {
        missingId = "awardItem9";
        break missingId;
      }

      SingleAwardItemView awardItem10 = rootView.findViewById(R.id.awardItem10);
      if (awardItem10 == null) {
        missingId = "awardItem10";
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new ViewDrawAwardMultipleBinding((ConstraintLayout) rootView, awardItem1, awardItem2, awardItem3, awardItem4, awardItem5, awardItem6, awardItem7, awardItem8, awardItem9, awardItem10);
    }
    // For example, a layout without awardItem7 throws with the message ending in "awardItem7",
    // after slots 1 to 6 were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
