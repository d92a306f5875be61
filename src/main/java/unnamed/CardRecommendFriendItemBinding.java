/*
 * Holds typed references to the views of the card_recommend_friend_item_view layout. The only
 * inflate method inflates the layout, optionally attaches it to the parent, and passes the root to
 * bind. bind looks up thirteen required children in order and throws a NullPointerException naming
 * the first one that is missing. Two of the ids come from R.id rather than ViewIds. The
 * constructor takes the two side image views last, in a different order from the field
 * declarations.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Has no one-argument inflate, so callers always pass a parent, which may be null, and an attach
 * flag.
 */
public final class CardRecommendFriendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addFriendView;

  @NonNull
  public final RelativeLayout changeOneView;

  @NonNull
  public final ImageView ivConstellation;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final VipNameView nickNameTv;

  @NonNull
  public final XdpRoundImageView photoImageIv;

  @NonNull
  public final XDPTextView photoTextTv;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final ConstraintLayout totalView;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final XdpRoundImageView userHeadIv;

  /**
   * Arguments are positional and leftImageView and rightImageView come last, so a caller written
   * against the field order would pass views to the wrong fields.
   */
  public CardRecommendFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addFriendView, @NonNull RelativeLayout changeOneView,
      @NonNull ImageView ivConstellation, @NonNull VipNameView nickNameTv,
      @NonNull XdpRoundImageView photoImageIv, @NonNull XDPTextView photoTextTv,
      @NonNull ConstraintLayout topView, @NonNull ConstraintLayout totalView,
      @NonNull TextView tvSignature, @NonNull XdpRoundImageView userHeadIv,
      @NonNull ImageView leftImageView, @NonNull ImageView rightImageView) {
    this.rootView = rootView;
    this.addFriendView = addFriendView;
    this.changeOneView = changeOneView;
    this.ivConstellation = ivConstellation;
    this.nickNameTv = nickNameTv;
    this.photoImageIv = photoImageIv;
    this.photoTextTv = photoTextTv;
    this.topView = topView;
    this.totalView = totalView;
    this.tvSignature = tvSignature;
    this.userHeadIv = userHeadIv;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecommendFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.card_recommend_friend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRecommendFriendItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup sets missingId and breaks to the throw after the block. A full set of
    // views returns from inside it.
    missingId: {
      id = ViewIds.add_friend_view;
      RelativeLayout addFriendView = rootView.findViewById(id);
      if (addFriendView == null) {
        missingId = "addFriendView";
        break missingId;
      }

      id = ViewIds.change_one_view;
      RelativeLayout changeOneView = rootView.findViewById(id);
      if (changeOneView == null) {
        missingId = "changeOneView";
        break missingId;
      }

      id = ViewIds.iv_constellation;
      ImageView ivConstellation = rootView.findViewById(id);
      if (ivConstellation == null) {
        missingId = "ivConstellation";
        break missingId;
      }

      id = ViewIds.nick_name_tv;
      VipNameView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        missingId = "nickNameTv";
        break missingId;
      }

      id = ViewIds.photo_image_iv;
      XdpRoundImageView photoImageIv = rootView.findViewById(id);
      if (photoImageIv == null) {
        missingId = "photoImageIv";
        break missingId;
      }

      id = ViewIds.photo_text_tv;
      XDPTextView photoTextTv = rootView.findViewById(id);
      if (photoTextTv == null) {
        missingId = "photoTextTv";
        break missingId;
      }

      id = ViewIds.top_view;
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        missingId = "topView";
        break missingId;
      }

      id = ViewIds.total_view;
      ConstraintLayout totalView = rootView.findViewById(id);
      if (totalView == null) {
        missingId = "totalView";
        break missingId;
      }

      id = ViewIds.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        missingId = "tvSignature";
        break missingId;
      }

      id = ViewIds.user_head_iv;
      XdpRoundImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        missingId = "userHeadIv";
        break missingId;
      }

      // These two ids come from R.id instead of ViewIds, but they are just as required as the
      // rest.
      id = R.id.left_image_view;
      ImageView leftImageView = rootView.findViewById(id);
      if (leftImageView == null) {
        missingId = "leftImageView";
        break missingId;
      }

      id = R.id.right_image_view;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        missingId = "rightImageView";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new CardRecommendFriendItemBinding((ConstraintLayout) rootView, addFriendView,
          changeOneView, ivConstellation, nickNameTv, photoImageIv, photoTextTv, topView,
          totalView, tvSignature, userHeadIv, leftImageView, rightImageView);
    }
    // For example, a missing user_head_iv gives "Missing required view with ID: userHeadIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
