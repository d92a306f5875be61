/*
 * Turns the novice-gift activity layout into one object with a typed field for each of its six
 * child views. inflate creates the layout, optionally adds it to a parent, and passes it to bind.
 * bind finds each view by id, throws on the first one missing, and otherwise builds the binding.
 * The layout contains a child whose id is rootView, and it is kept apart from the inflated top
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;
import androidx.viewbinding.ViewBinding;

public final class NoviceGiftBinding implements ViewBinding{
 public final ConstraintLayout root;

 public final ScaleButton btnConfirm;
 public final ConstraintLayout clContainer;
 public final RoundImageView ivContent;
 /**
  * A child found by the id rootView inside the layout; it is not the same as root, the inflated
  * top view.
  */
 public final ConstraintLayout rootView;
 public final TextView subTitle;
 public final TextView tvTitle;

 public NoviceGiftBinding(ConstraintLayout root, ScaleButton btnConfirm,
     ConstraintLayout clContainer, RoundImageView ivContent,
     ConstraintLayout rootView, TextView subTitle, TextView tvTitle) {
this.root = root;
this.btnConfirm = btnConfirm;
this.clContainer = clContainer;
this.ivContent = ivContent;
this.rootView = rootView;
this.subTitle = subTitle;
this.tvTitle = tvTitle;
}

 @Override
 public ConstraintLayout getRoot() {
return root;
}

 public static NoviceGiftBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

 public static NoviceGiftBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
// Inflates without attaching so the returned view is the layout itself, then adds it by hand;
// parent must be non-null when attachToParent is true.
View root = inflater.inflate(LayoutIds.activity_novice_gift, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

 public static NoviceGiftBinding bind(View rootView) {
// Each required view is looked up in turn; the first missing one is reported by name.
String missingId;
// A break here jumps to the throw with missingId naming the failed view. For example, if
// btnConfirm is found but clContainer is not, the message is "Missing required view with ID:
// clContainer".
missingId: {
missingId = "btnConfirm";
ScaleButton btnConfirm = (ScaleButton) rootView.findViewById(ViewIds2.btnConfirm);
if (btnConfirm == null) {
break missingId;
}

missingId = "clContainer";
ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(ViewIds2.clContainer);
if (clContainer == null) {
break missingId;
}

missingId = "ivContent";
RoundImageView ivContent = (RoundImageView) rootView.findViewById(ViewIds2.ivContent);
if (ivContent == null) {
break missingId;
}

missingId = "rootView";
// The trailing underscore keeps this child apart from the method parameter rootView, which is the
// tree being searched.
ConstraintLayout rootView_ = (ConstraintLayout) rootView.findViewById(ViewIds2.rootView);
if (rootView_ == null) {
break missingId;
}

missingId = "subTitle";
TextView subTitle = (TextView) rootView.findViewById(ViewIds2.subTitle);
if (subTitle == null) {
break missingId;
}

missingId = "tvTitle";
TextView tvTitle = (TextView) rootView.findViewById(ViewIds2.tvTitle);
if (tvTitle == null) {
break missingId;
}

// The first argument is the inflated top view cast to ConstraintLayout; rootView_ is the inner
// child with the rootView id.
return new NoviceGiftBinding((ConstraintLayout) rootView, btnConfirm, clContainer, ivContent,
    rootView_, subTitle, tvTitle);
}
// Reached only through a break, naming the first view that was absent.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
