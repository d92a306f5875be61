/*
 * Binds the number_red_dot layout: inflate builds the view tree and hands it to bind, which looks
 * up tvNum and wraps the root, so root and clRoot point at one ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.R;

/**
 * Holds the views of number_red_dot; the root itself is clRoot.
 */
public final class NumberRedDotBinding implements HasRootView {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvNum;

  public NumberRedDotBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clRoot,
      @NonNull TextView tvNum) {
    this.root = root;
    this.clRoot = clRoot;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NumberRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params, and the view is added by hand
    // below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.number_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberRedDotBinding bind(@NonNull View rootView) {
    TextView tvNum = rootView.findViewById(R.id.tvNum);
    if (tvNum == null) {
      throw new NullPointerException("Missing required view with ID: tvNum");
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other root type fails here
    // with ClassCastException.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    return new NumberRedDotBinding(clRoot, clRoot, tvNum);
  }
}
