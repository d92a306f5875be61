/*
 * Binds activity_draw_award: inflate inflates the layout, optionally adds it to a parent and hands
 * the root to bind, which finds eleven child views by ID and builds the binding from them and the
 * ConstraintLayout root. bind throws before building anything when a view is absent, so a binding
 * from bind has every field non-null. The public constructor takes the views directly and checks
 * none of them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.MultipleAwardDisplay;

/**
 * Binds the draw result screen (activity_draw_award): the single award reveal, the grid of all awards and the buttons.
 */
public final class ActivityDrawAwardBinding implements HasRootView {
  /**
   * The view bind received, cast to ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final View backgroundView;

  public final ScaleButton btnBack;

  public final ScaleButton btnOnceMore;

  public final ScaleButton btnSkip;

  public final ConstraintLayout clSingleAward;

  public final View clickBlocker;

  public final MultipleAwardDisplay displayAward;

  public final ImageView ivProduction;

  public final LottieAnimationView laBubble;

  public final LottieAnimationView laLight;

  public final TextView tvName;

  /**
   * Stores whatever it is given, nulls included; only bind checks the views.
   */
  public ActivityDrawAwardBinding(ConstraintLayout root, View backgroundView, ScaleButton btnBack, ScaleButton btnOnceMore, ScaleButton btnSkip, ConstraintLayout clSingleAward, View clickBlocker, MultipleAwardDisplay displayAward, ImageView ivProduction, LottieAnimationView laBubble, LottieAnimationView laLight, TextView tvName) {
    this.root = root;
    this.backgroundView = backgroundView;
    this.btnBack = btnBack;
    this.btnOnceMore = btnOnceMore;
    this.btnSkip = btnSkip;
    this.clSingleAward = clSingleAward;
    this.clickBlocker = clickBlocker;
    this.displayAward = displayAward;
    this.ivProduction = ivProduction;
    this.laBubble = laBubble;
    this.laLight = laLight;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityDrawAwardBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ActivityDrawAwardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind() receives the layout root.
    View root = inflater.inflate(R.layout.activity_draw_award, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order; the first one not found throws a NullPointerException
   * naming its ID.
   */
  public static ActivityDrawAwardBinding bind(View rootView) {
    // Assigned only on the break paths; the labeled block is left either by a break or by the
    // return at its end.
    String missingId;
    missingId: {
      // findViewById searches rootView's whole subtree, rootView included.
      View backgroundView = rootView.findViewById(R.id.backgroundView);
      if (backgroundView == null) {
        missingId = "backgroundView";
        break missingId;
      }

      ScaleButton btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }

      ScaleButton btnOnceMore = rootView.findViewById(R.id.btnOnceMore);
      if (btnOnceMore == null) {
        missingId = "btnOnceMore";
        break missingId;
      }

      ScaleButton btnSkip = rootView.findViewById(R.id.btnSkip);
      if (btnSkip == null) {
        missingId = "btnSkip";
        break missingId;
      }

      ConstraintLayout clSingleAward = rootView.findViewById(R.id.clSingleAward);
      if (clSingleAward == null) {
        missingId = "clSingleAward";
        break missingId;
      }

      View clickBlocker = rootView.findViewById(R.id.clickBlocker);
      if (clickBlocker == null) {
        missingId = "clickBlocker";
        break missingId;
      }

      MultipleAwardDisplay displayAward = rootView.findViewById(R.id.displayAward);
      if (displayAward == null) {
        missingId = "displayAward";
        break missingId;
      }

      ImageView ivProduction = rootView.findViewById(R.id.ivProduction);
      if (ivProduction == null) {
        missingId = "ivProduction";
        break missingId;
      }

      LottieAnimationView laBubble = rootView.findViewById(R.id.laBubble);
      if (laBubble == null) {
        missingId = "laBubble";
        break missingId;
      }

      LottieAnimationView laLight = rootView.findViewById(R.id.laLight);
      if (laLight == null) {
        missingId = "laLight";
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      // Every lookup has succeeded here; the cast still throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityDrawAwardBinding((ConstraintLayout) rootView, backgroundView, btnBack, btnOnceMore, btnSkip, clSingleAward, clickBlocker, displayAward, ivProduction, laBubble, laLight, tvName);
    }
    // With btnSkip and tvName both absent, the message reads Missing required view with ID:
    // btnSkip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
