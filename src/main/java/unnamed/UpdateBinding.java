/*
 * Holds typed references to the views of the activity_update layout. inflate creates the layout
 * and passes its root to bind. bind looks up seven required children in a fixed order and either
 * returns a complete binding or throws, naming the first missing one.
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
import com.ralrelio.component.base.widget.textView.XDPTextView;
import androidx.viewbinding.ViewBinding;

public final class UpdateBinding implements ViewBinding {

  /**
   * The root passed to bind, cast to ConstraintLayout; another root type makes bind throw
   * ClassCastException.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView logoView;

  @NonNull public final ScaleButton backButton;

  @NonNull public final TextView tipText;

  @NonNull public final TextView titleText;

  @NonNull public final XDPTextView progressText;

  @NonNull public final ScaleButton updateButton;

  @NonNull public final TextView versionText;

  public UpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView,
      @NonNull ScaleButton backButton, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull XDPTextView progressText, @NonNull ScaleButton updateButton,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.backButton = backButton;
    this.tipText = tipText;
    this.titleText = titleText;
    this.progressText = progressText;
    this.updateButton = updateButton;
    this.versionText = versionText;
  }

  /**
   * Returns the same view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent for layout params; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records a name and breaks out of this block, skipping the constructor and
    // reaching the throw.
    missingId: {
      id = R.id.logo_view;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        // Reported names are not always field names: logoView reports "logoView", but backButton
        // reports "sbtnBack" and tipText reports "tvTip".
        missingId = "logoView";
        break missingId;
      }

      id = R.id.sbtnBack;
      ScaleButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        missingId = "sbtnBack";
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        missingId = "tvTip";
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.tvUpdateProgress;
      // A view with this id that is not an XDPTextView fails the implicit cast with
      // ClassCastException.
      XDPTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        missingId = "tvUpdateProgress";
        break missingId;
      }

      id = R.id.updateBtn;
      ScaleButton updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        missingId = "updateBtn";
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        missingId = "versionText";
        break missingId;
      }

      return new UpdateBinding((ConstraintLayout) rootView, logoView, backButton, tipText,
          titleText, progressText, updateButton, versionText);
    }
    // For example, without tvTitle the first three lookups succeed and the message reads "Missing
    // required view with ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
