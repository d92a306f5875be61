/*
 * Turns the change-nickname activity layout into one object with a typed field for each of its 22
 * child views. Either inflate overload creates the layout and hands it to bind. bind finds every
 * child by id and stops at the first one that is absent. Only when all are found does it call the
 * constructor, which just stores them. The inflated root must be a ConstraintLayout, because bind
 * casts it to one. After construction the binding only holds references and does no further work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.StrokeTextView;
import androidx.viewbinding.ViewBinding;

public final class ChangeNicknameBinding implements ViewBinding{
 /**
  * The inflated top-level view itself, which getRoot returns; the other fields are views inside
  * it.
  */
 public final ConstraintLayout root;

 public final ScaleButton btnBack;
 public final ScaleButton btnChangeNicknameCard;
 public final ScaleButton btnRandomNickname;
 public final ScaleButton btnUsedName;
 public final ConstraintLayout clJumpToVip;
 public final ConstraintLayout clTop;
 public final ImageView ivSale;
 public final RecyclerView rvTip;
 public final TextView tvBottomTips;
 public final TextView tvChangeNicknameCount;
 public final TextView tvChecking;
 public final TextView tvDisableTips;
 public final TextView tvJumpToVip;
 public final TextView tvNickname;
 public final TextView tvOriginPrice;
 public final StrokeTextView tvPrice;
 public final TextView tvSale;
 public final TextView tvTitle;
 public final View viewCard;
 public final View viewChangeNicknameText;
 public final View viewUsing;
 public final View viewVip;

 /**
  * Arguments are stored as given with no checks; bind passes only views it has already found to be
  * non-null.
  */
 public ChangeNicknameBinding(ConstraintLayout root, ScaleButton btnBack,
     ScaleButton btnChangeNicknameCard, ScaleButton btnRandomNickname,
     ScaleButton btnUsedName, ConstraintLayout clJumpToVip,
     ConstraintLayout clTop, ImageView ivSale, RecyclerView rvTip,
     TextView tvBottomTips, TextView tvChangeNicknameCount,
     TextView tvChecking, TextView tvDisableTips, TextView tvJumpToVip,
     TextView tvNickname, TextView tvOriginPrice,
     StrokeTextView tvPrice, TextView tvSale, TextView tvTitle,
     View viewCard, View viewChangeNicknameText, View viewUsing,
     View viewVip) {
this.root = root;
this.btnBack = btnBack;
this.btnChangeNicknameCard = btnChangeNicknameCard;
this.btnRandomNickname = btnRandomNickname;
this.btnUsedName = btnUsedName;
this.clJumpToVip = clJumpToVip;
this.clTop = clTop;
this.ivSale = ivSale;
this.rvTip = rvTip;
this.tvBottomTips = tvBottomTips;
this.tvChangeNicknameCount = tvChangeNicknameCount;
this.tvChecking = tvChecking;
this.tvDisableTips = tvDisableTips;
this.tvJumpToVip = tvJumpToVip;
this.tvNickname = tvNickname;
this.tvOriginPrice = tvOriginPrice;
this.tvPrice = tvPrice;
this.tvSale = tvSale;
this.tvTitle = tvTitle;
this.viewCard = viewCard;
this.viewChangeNicknameText = viewChangeNicknameText;
this.viewUsing = viewUsing;
this.viewVip = viewVip;
}

 @Override
 public ConstraintLayout getRoot() {
return root;
}

 /**
  * Creates the layout with no parent and never attaches it.
  */
 public static ChangeNicknameBinding inflate(LayoutInflater inflater) {
return inflate(inflater, null, false);
}

 public static ChangeNicknameBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
// The inflater is always asked not to attach, so it returns the inflated view rather than the
// parent; when attaching is wanted the view is added by hand instead, and parent must then be
// non-null.
View root = inflater.inflate(LayoutIds.activity_change_nickname, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

 public static ChangeNicknameBinding bind(View rootView) {
// Each required view is looked up in turn; the first missing one is reported by name.
String missingId;
// A break from this labelled block jumps to the throw below, while success returns from inside it.
// For example, if btnBack and btnChangeNicknameCard are found but btnRandomNickname is not, the
// message reads "Missing required view with ID: btnRandomNickname".
missingId: {
// The name is set before each lookup so that, on a break, missingId holds the view that failed.
missingId = "btnBack";
// The casts rely on the view types in the layout; a view of another type throws ClassCastException
// here rather than taking the missing-view path.
ScaleButton btnBack = (ScaleButton) rootView.findViewById(ViewIds2.btnBack);
if (btnBack == null) {
break missingId;
}

missingId = "btnChangeNicknameCard";
ScaleButton btnChangeNicknameCard = (ScaleButton) rootView.findViewById(ViewIds2.btnChangeNicknameCard);
if (btnChangeNicknameCard == null) {
break missingId;
}

missingId = "btnRandomNickname";
ScaleButton btnRandomNickname = (ScaleButton) rootView.findViewById(ViewIds2.btnRandomNickname);
if (btnRandomNickname == null) {
break missingId;
}

missingId = "btnUsedName";
ScaleButton btnUsedName = (ScaleButton) rootView.findViewById(ViewIds2.btnUsedName);
if (btnUsedName == null) {
break missingId;
}

missingId = "clJumpToVip";
ConstraintLayout clJumpToVip = (ConstraintLayout) rootView.findViewById(ViewIds2.clJumpToVip);
if (clJumpToVip == null) {
break missingId;
}

missingId = "clTop";
ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(ViewIds2.clTop);
if (clTop == null) {
break missingId;
}

missingId = "ivSale";
ImageView ivSale = (ImageView) rootView.findViewById(ViewIds2.ivSale);
if (ivSale == null) {
break missingId;
}

missingId = "rvTip";
RecyclerView rvTip = (RecyclerView) rootView.findViewById(ViewIds2.rvTip);
if (rvTip == null) {
break missingId;
}

missingId = "tvBottomTips";
TextView tvBottomTips = (TextView) rootView.findViewById(ViewIds2.tvBottomTips);
if (tvBottomTips == null) {
break missingId;
}

missingId = "tvChangeNicknameCount";
TextView tvChangeNicknameCount = (TextView) rootView.findViewById(ViewIds2.tvChangeNicknameCount);
if (tvChangeNicknameCount == null) {
break missingId;
}

missingId = "tvChecking";
TextView tvChecking = (TextView) rootView.findViewById(ViewIds2.tvChecking);
if (tvChecking == null) {
break missingId;
}

missingId = "tvDisableTips";
TextView tvDisableTips = (TextView) rootView.findViewById(ViewIds2.tvDisableTips);
if (tvDisableTips == null) {
break missingId;
}

missingId = "tvJumpToVip";
TextView tvJumpToVip = (TextView) rootView.findViewById(ViewIds2.tvJumpToVip);
if (tvJumpToVip == null) {
break missingId;
}

missingId = "tvNickname";
TextView tvNickname = (TextView) rootView.findViewById(ViewIds2.tvNickname);
if (tvNickname == null) {
break missingId;
}

missingId = "tvOriginPrice";
TextView tvOriginPrice = (TextView) rootView.findViewById(ViewIds2.tvOriginPrice);
if (tvOriginPrice == null) {
break missingId;
}

missingId = "tvPrice";
StrokeTextView tvPrice = (StrokeTextView) rootView.findViewById(ViewIds2.tvPrice);
if (tvPrice == null) {
break missingId;
}

missingId = "tvSale";
TextView tvSale = (TextView) rootView.findViewById(ViewIds2.tvSale);
if (tvSale == null) {
break missingId;
}

missingId = "tvTitle";
// This field is looked up under the id tv_title, so the name in the error message differs from the
// id's spelling.
TextView tvTitle = (TextView) rootView.findViewById(ViewIds2.tv_title);
if (tvTitle == null) {
break missingId;
}

missingId = "viewCard";
View viewCard = rootView.findViewById(ViewIds2.viewCard);
if (viewCard == null) {
break missingId;
}

missingId = "viewChangeNicknameText";
View viewChangeNicknameText = rootView.findViewById(ViewIds2.viewChangeNicknameText);
if (viewChangeNicknameText == null) {
break missingId;
}

missingId = "viewUsing";
View viewUsing = rootView.findViewById(ViewIds2.viewUsing);
if (viewUsing == null) {
break missingId;
}

missingId = "viewVip";
View viewVip = rootView.findViewById(ViewIds2.viewVip);
if (viewVip == null) {
break missingId;
}

// Reached only when every lookup above succeeded; the top view is cast to ConstraintLayout for
// root.
return new ChangeNicknameBinding((ConstraintLayout) rootView, btnBack, btnChangeNicknameCard,
    btnRandomNickname, btnUsedName, clJumpToVip, clTop, ivSale, rvTip, tvBottomTips,
    tvChangeNicknameCount, tvChecking, tvDisableTips, tvJumpToVip, tvNickname, tvOriginPrice,
    tvPrice, tvSale, tvTitle, viewCard, viewChangeNicknameText, viewUsing, viewVip);
}
// Reached only through a break, with missingId naming the first view not found.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
