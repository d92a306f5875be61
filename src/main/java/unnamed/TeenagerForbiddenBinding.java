/*
 * Holds typed references to the views of the teenager-forbidden screen layout. inflate creates the
 * layout and hands it to bind. bind checks for each required view by id in field order, and either
 * builds the binding or throws NullPointerException naming the first view not found.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class TeenagerForbiddenBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final ScaleButton btnConfirm;

   @NonNull
   public final ConstraintLayout clContent;

   /**
    * clRoot is a descendant found by id, distinct from root, which is the view passed to bind.
    */
   @NonNull
   public final ConstraintLayout clRoot;

   @NonNull
   public final TextView tvButton;

   @NonNull
   public final TextView tvContent;

   @NonNull
   public final TextView tvTitle;

   public TeenagerForbiddenBinding(@NonNull ConstraintLayout root,
      @NonNull ScaleButton btnConfirm, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvButton, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeenagerForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but attached only by the explicit addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(Layouts.activity_teenager_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerForbiddenBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records its name and breaks out of the labelled block, and leaving the
    // block always ends in the throw below.
    missingId: {
      id = ViewIds.btnConfirm;
      ScaleButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        missingId = "btnConfirm";
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        missingId = "clContent";
        break missingId;
      }

      id = ViewIds.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        missingId = "clRoot";
        break missingId;
      }

      id = ViewIds.tvButton;
      TextView tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        missingId = "tvButton";
        break missingId;
      }

      id = ViewIds.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The top-level view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TeenagerForbiddenBinding((ConstraintLayout) rootView, btnConfirm, clContent,
          clRoot, tvButton, tvContent, tvTitle);
    }
    // For example, if tvContent is absent but the four views looked up before it are found, the
    // message ends with tvContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
