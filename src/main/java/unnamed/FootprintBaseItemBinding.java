/*
 * Gives typed access to the thirty child views of the footprint list item layout, plus its root,
 * through final fields. A caller either calls inflate, which builds the layout and passes its root
 * to bind, or hands an existing root to bind directly. bind looks each child up by resource ID in
 * a fixed order, stops at the first one it cannot find, and throws an exception naming it. If
 * every lookup succeeds, bind builds the binding, whose fields are set once in the constructor and
 * whose getRoot returns the root layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.SignatureUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, or from inflate through bind, so each field holds a view that was
 * found under the same root when the binding was made.
 */
public final class FootprintBaseItemBinding implements ViewBinding {
  @NonNull
  public final AvatarUpdateView avatarUpdateView;

  @NonNull
  public final PhotoBoardView boardView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final View clickLikeView;

  @NonNull
  public final ImageView commonBtn;

  @NonNull
  public final XdpRoundImageView emotionIV;

  @NonNull
  public final RelativeLayout goldView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final PhotoPublishLinkView linkView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGetGold;

  @NonNull
  public final LinearLayout localtionLL;

  @NonNull
  public final XDPTextView locationTV;

  @NonNull
  public final NicknameUpdateView nicknameUpdateView;

  @NonNull
  public final PhotoRecommendFriendView recommendFriendView;

  @NonNull
  public final RelativeLayout rlIvContent;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final RelativeLayout sentTopPhotoLayout;

  @NonNull
  public final View separateLine;

  @NonNull
  public final SignatureUpdateView signatureUpdateView;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final XDPTextView tvCommonNumber;

  @NonNull
  public final TextViewEllipseEndFixed tvContent;

  @NonNull
  public final TextView tvFullText;

  @NonNull
  public final XDPTextView tvGetGoldRight;

  @NonNull
  public final XDPTextView tvLikeNumber;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final PhotoVoteView voteView;

  /**
   * The root is kept separately from rlRoot. The root is the object passed to bind, while rlRoot
   * is a descendant found by R.id.rl_root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Assigns arguments to fields one for one and checks nothing. Callers other than bind must make
   * sure every view really belongs to rootView's hierarchy, or the binding will mix views from
   * different items.
   */
  public FootprintBaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarUpdateView avatarUpdateView, @NonNull PhotoBoardView boardView,
      @NonNull ConstraintLayout clLeft, @NonNull View clickLikeView, @NonNull ImageView commonBtn,
      @NonNull XdpRoundImageView emotionIV, @NonNull RelativeLayout goldView,
      @NonNull ImageView ivLike, @NonNull PhotoPublishLinkView linkView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llGetGold,
      @NonNull LinearLayout localtionLL, @NonNull XDPTextView locationTV,
      @NonNull NicknameUpdateView nicknameUpdateView,
      @NonNull PhotoRecommendFriendView recommendFriendView, @NonNull RelativeLayout rlIvContent,
      @NonNull RelativeLayout rlLike, @NonNull ConstraintLayout rlRoot,
      @NonNull RelativeLayout sentTopPhotoLayout, @NonNull View separateLine,
      @NonNull SignatureUpdateView signatureUpdateView, @NonNull SignatureView signatureView,
      @NonNull XDPTextView tvCommonNumber, @NonNull TextViewEllipseEndFixed tvContent,
      @NonNull TextView tvFullText, @NonNull XDPTextView tvGetGoldRight,
      @NonNull XDPTextView tvLikeNumber, @NonNull TextView tvMonth, @NonNull TextView tvTime,
      @NonNull PhotoVoteView voteView) {
    this.rootView = rootView;
    this.avatarUpdateView = avatarUpdateView;
    this.boardView = boardView;
    this.clLeft = clLeft;
    this.clickLikeView = clickLikeView;
    this.commonBtn = commonBtn;
    this.emotionIV = emotionIV;
    this.goldView = goldView;
    this.ivLike = ivLike;
    this.linkView = linkView;
    this.llContent = llContent;
    this.llGetGold = llGetGold;
    this.localtionLL = localtionLL;
    this.locationTV = locationTV;
    this.nicknameUpdateView = nicknameUpdateView;
    this.recommendFriendView = recommendFriendView;
    this.rlIvContent = rlIvContent;
    this.rlLike = rlLike;
    this.rlRoot = rlRoot;
    this.sentTopPhotoLayout = sentTopPhotoLayout;
    this.separateLine = separateLine;
    this.signatureUpdateView = signatureUpdateView;
    this.signatureView = signatureView;
    this.tvCommonNumber = tvCommonNumber;
    this.tvContent = tvContent;
    this.tvFullText = tvFullText;
    this.tvGetGoldRight = tvGetGoldRight;
    this.tvLikeNumber = tvLikeNumber;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
    this.voteView = voteView;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument, so it is the view a list
   * adapter should use as the item view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   * When it is false, parent may be null and only affects how the root's layout parameters are
   * built.
   */
  @NonNull
  public static FootprintBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new layout root itself rather
    // than parent. bind needs that root, so attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.list_item_footprint_base_item, parent, false);
    if (attachToParent) {
      // Adding the root here mirrors what inflate would do with attach set to true. It keeps the
      // returned value as the item root in both cases.
      parent.addView(root);
    }
    // Every view from this layout goes through the same lookup, so a layout that lacks a required
    // ID fails at inflate time instead of later, when a field is used.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById for each ID. It returns a complete
   * binding or throws, and never returns a binding with a null field.
   */
  @NonNull
  public static FootprintBaseItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out and is reported.
    String missingId;
    // A labeled block is used so that any failed lookup can jump straight to the throw below. The
    // successful path leaves through the return inside the block.
    missingId: {
      // The name is set before each lookup. After a break, missingId always holds the view that
      // failed. For example, if avatarUpdateView is found but boardView is not, the message ends
      // in "boardView".
      missingId = "avatarUpdateView";
      AvatarUpdateView avatarUpdateView = rootView.findViewById(R.id.avatarUpdateView);
      if (avatarUpdateView == null) {
        break missingId;
      }

      missingId = "boardView";
      PhotoBoardView boardView = rootView.findViewById(R.id.boardView);
      if (boardView == null) {
        break missingId;
      }

      missingId = "clLeft";
      ConstraintLayout clLeft = rootView.findViewById(R.id.clLeft);
      if (clLeft == null) {
        break missingId;
      }

      missingId = "clickLikeView";
      // The field name and the layout ID differ here: the field is clickLikeView but the lookup
      // uses R.id.click_like_view. The name recorded on failure is the field name.
      View clickLikeView = rootView.findViewById(R.id.click_like_view);
      if (clickLikeView == null) {
        break missingId;
      }

      missingId = "commonBtn";
      ImageView commonBtn = rootView.findViewById(R.id.common_btn);
      if (commonBtn == null) {
        break missingId;
      }

      missingId = "emotionIV";
      XdpRoundImageView emotionIV = rootView.findViewById(R.id.emotionIV);
      if (emotionIV == null) {
        break missingId;
      }

      missingId = "goldView";
      RelativeLayout goldView = rootView.findViewById(R.id.goldView);
      if (goldView == null) {
        break missingId;
      }

      missingId = "ivLike";
      ImageView ivLike = rootView.findViewById(R.id.ivLike);
      if (ivLike == null) {
        break missingId;
      }

      missingId = "linkView";
      PhotoPublishLinkView linkView = rootView.findViewById(R.id.linkView);
      if (linkView == null) {
        break missingId;
      }

      missingId = "llContent";
      // The lookup uses R.id.ll_content, while a failure reports "llContent".
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "llGetGold";
      LinearLayout llGetGold = rootView.findViewById(R.id.llGetGold);
      if (llGetGold == null) {
        break missingId;
      }

      missingId = "localtionLL";
      LinearLayout localtionLL = rootView.findViewById(R.id.localtionLL);
      if (localtionLL == null) {
        break missingId;
      }

      missingId = "locationTV";
      XDPTextView locationTV = rootView.findViewById(R.id.locationTV);
      if (locationTV == null) {
        break missingId;
      }

      missingId = "nicknameUpdateView";
      NicknameUpdateView nicknameUpdateView = rootView.findViewById(R.id.nicknameUpdateView);
      if (nicknameUpdateView == null) {
        break missingId;
      }

      missingId = "recommendFriendView";
      PhotoRecommendFriendView recommendFriendView = rootView.findViewById(R.id.recommendFriendView);
      if (recommendFriendView == null) {
        break missingId;
      }

      missingId = "rlIvContent";
      RelativeLayout rlIvContent = rootView.findViewById(R.id.rlIvContent);
      if (rlIvContent == null) {
        break missingId;
      }

      missingId = "rlLike";
      // The lookup uses R.id.rl_like, while a failure reports "rlLike".
      RelativeLayout rlLike = rootView.findViewById(R.id.rl_like);
      if (rlLike == null) {
        break missingId;
      }

      missingId = "rlRoot";
      // rlRoot is a ConstraintLayout child found under the root, so it is a different view from
      // the rootView field unless the layout gives its root this ID.
      ConstraintLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "sentTopPhotoLayout";
      RelativeLayout sentTopPhotoLayout = rootView.findViewById(R.id.sentTopPhotoLayout);
      if (sentTopPhotoLayout == null) {
        break missingId;
      }

      missingId = "separateLine";
      View separateLine = rootView.findViewById(R.id.separateLine);
      if (separateLine == null) {
        break missingId;
      }

      missingId = "signatureUpdateView";
      SignatureUpdateView signatureUpdateView = rootView.findViewById(R.id.signatureUpdateView);
      if (signatureUpdateView == null) {
        break missingId;
      }

      missingId = "signatureView";
      SignatureView signatureView = rootView.findViewById(R.id.signatureView);
      if (signatureView == null) {
        break missingId;
      }

      missingId = "tvCommonNumber";
      XDPTextView tvCommonNumber = rootView.findViewById(R.id.tvCommonNumber);
      if (tvCommonNumber == null) {
        break missingId;
      }

      missingId = "tvContent";
      // tvContent must be a TextViewEllipseEndFixed in the layout. The result of findViewById is
      // assigned to that type, so a view of another type with this ID fails with a
      // ClassCastException rather than the missing-view message.
      TextViewEllipseEndFixed tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvFullText";
      TextView tvFullText = rootView.findViewById(R.id.tvFullText);
      if (tvFullText == null) {
        break missingId;
      }

      missingId = "tvGetGoldRight";
      XDPTextView tvGetGoldRight = rootView.findViewById(R.id.tvGetGoldRight);
      if (tvGetGoldRight == null) {
        break missingId;
      }

      missingId = "tvLikeNumber";
      XDPTextView tvLikeNumber = rootView.findViewById(R.id.tvLikeNumber);
      if (tvLikeNumber == null) {
        break missingId;
      }

      missingId = "tvMonth";
      TextView tvMonth = rootView.findViewById(R.id.tvMonth);
      if (tvMonth == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "voteView";
      // voteView is the last lookup. Reaching the return below means all thirty IDs resolved.
      PhotoVoteView voteView = rootView.findViewById(R.id.voteView);
      if (voteView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other view type that happens to
      // contain all thirty IDs throws a ClassCastException here.
      return new FootprintBaseItemBinding((ConstraintLayout) rootView, avatarUpdateView, boardView,
          clLeft, clickLikeView, commonBtn, emotionIV, goldView, ivLike, linkView, llContent,
          llGetGold, localtionLL, locationTV, nicknameUpdateView, recommendFriendView, rlIvContent,
          rlLike, rlRoot, sentTopPhotoLayout, separateLine, signatureUpdateView, signatureView,
          tvCommonNumber, tvContent, tvFullText, tvGetGoldRight, tvLikeNumber, tvMonth, tvTime,
          voteView);
    }
    // This is reached only through a break. The message joins a fixed prefix with the recorded
    // name, for example "Missing required view with ID: tvTime" when only the time view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
