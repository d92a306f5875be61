/*
 * Typed references to the views of the view_picture_header layout. inflate creates the layout
 * unattached, optionally adds it to a parent, and passes it to bind. bind finds six children by id
 * and throws a NullPointerException if any is absent.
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

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class ViewPictureHeaderBinding implements HasRootView {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScaleButton btnEdit;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView vLine;

  @NonNull
  public final View viewTopBg;

  public ViewPictureHeaderBinding(@NonNull ConstraintLayout root, @NonNull ScaleButton btnEdit,
      @NonNull ConstraintLayout clRoot, @NonNull TextView titleText, @NonNull TextView tvTip,
      @NonNull ImageView vLine, @NonNull View viewTopBg) {
    this.root = root;
    this.btnEdit = btnEdit;
    this.clRoot = clRoot;
    this.titleText = titleText;
    this.tvTip = tvTip;
    this.vLine = vLine;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPictureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind gets the inflated view; attaching through inflate
    // would return the parent instead.
    View root = inflater.inflate(LayoutIds.view_picture_header, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPictureHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the error names the first missing one.
    String id;
    // A failed check jumps to the single throw below. Success returns from inside the block, so
    // the throw is reached only on a miss.
    missingId: {
      id = "btnEdit";
      ScaleButton btnEdit = (ScaleButton) rootView.findViewById(ViewIds2.btnEdit);
      if (btnEdit == null) {
        break missingId;
      }

      id = "clRoot";
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(ViewIds2.clRoot);
      if (clRoot == null) {
        break missingId;
      }

      id = "titleText";
      TextView titleText = (TextView) rootView.findViewById(ViewIds2.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(ViewIds2.tvTip);
      if (tvTip == null) {
        break missingId;
      }

      id = "vLine";
      ImageView vLine = (ImageView) rootView.findViewById(ViewIds2.vLine);
      if (vLine == null) {
        break missingId;
      }

      id = "viewTopBg";
      // No cast is applied, so a view of any type with this id is accepted.
      View viewTopBg = rootView.findViewById(ViewIds2.viewTopBg);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new ViewPictureHeaderBinding((ConstraintLayout) rootView, btnEdit, clRoot, titleText,
          tvTip, vLine, viewTopBg);
    }
    // For example, if tvTip and vLine are both missing, the message ends with "tvTip" because
    // checking stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
