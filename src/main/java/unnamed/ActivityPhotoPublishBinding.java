/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. Both inflate methods build the view tree from that layout and hand its root to
 * bind. bind looks up each required child by ID and passes them all, with the root, to the
 * constructor. A binding does not change once built: every field is final and is set exactly once,
 * in the constructor. If any required child is absent, bind throws instead of returning a partly
 * filled binding, so each non-null field can be relied on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.DpRoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.photo.photoText.PhotoTextListRecyclerView;
import com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoTextDragDeleteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.vote.PhotoPublishVoteView;
import com.ralrelio.xiaodupi.view.InterceptScrollView;
import com.ralrelio.xiaodupi.view.jyKeyboard.PublishKeyboardTab;
import com.ralrelio.xiaodupi.view.jyKeyboard.ZsKeyBoardView;

import me.grantland.widget.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class ActivityPhotoPublishBinding implements ViewBinding {
   /**
    * The root view that bind receives; unlike every other field it is not found by ID, and getRoot
    * returns it.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final View btnBack;

   @NonNull
   public final ScaleButton btnDeleteEmotion;

   @NonNull
   public final ScaleButton btnPublish;

   @NonNull
   public final ScaleButton btnRedPacket;

   @NonNull
   public final ConstraintLayout clChildContainer;

   @NonNull
   public final ConstraintLayout clRoot;

   @NonNull
   public final ConstraintLayout clTop;

   @NonNull
   public final DpRoundedImageView ivEmotion;

   @NonNull
   public final ZsKeyBoardView keyBoardView;

   @NonNull
   public final PhotoTextDragDeleteView photoTextDragDeleteView;

   /**
    * Shares its type with shareView, so bind can tell the two apart only by their IDs.
    */
   @NonNull
   public final PhotoPublishLinkView publishBoardView;

   @NonNull
   public final PublishKeyboardTab publishKeyboardTab;

   @NonNull
   public final PhotoPublishVoteView publishVoteView;

   @NonNull
   public final PhotoRecommendFriendView recommendFriendView;

   @NonNull
   public final RecyclerView rvPhotoSelect;

   @NonNull
   public final PhotoTextListRecyclerView rvTextSelect;

   @NonNull
   public final PhotoPublishLinkView shareView;

   @NonNull
   public final InterceptScrollView svMain;

   @NonNull
   public final XDPTextView tvRedNum;

   @NonNull
   public final TextView tvTip;

   @NonNull
   public final AutofitTextView tvTitle;

   /**
    * Only stores the given references and does no lookup or check of its own; the argument order
    * must match the order of bind's final call, because several parameters share a type and a swap
    * would still compile.
    */
   public ActivityPhotoPublishBinding(@NonNull ConstraintLayout rootLayout, @NonNull View btnBack,
         @NonNull ScaleButton btnDeleteEmotion, @NonNull ScaleButton btnPublish,
         @NonNull ScaleButton btnRedPacket, @NonNull ConstraintLayout clChildContainer,
         @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTop,
         @NonNull DpRoundedImageView ivEmotion, @NonNull ZsKeyBoardView keyBoardView,
         @NonNull PhotoTextDragDeleteView photoTextDragDeleteView,
         @NonNull PhotoPublishLinkView publishBoardView,
         @NonNull PublishKeyboardTab publishKeyboardTab,
         @NonNull PhotoPublishVoteView publishVoteView,
         @NonNull PhotoRecommendFriendView recommendFriendView, @NonNull RecyclerView rvPhotoSelect,
         @NonNull PhotoTextListRecyclerView rvTextSelect,
         @NonNull PhotoPublishLinkView shareView, @NonNull InterceptScrollView svMain,
         @NonNull XDPTextView tvRedNum, @NonNull TextView tvTip, @NonNull AutofitTextView tvTitle) {
      this.rootLayout = rootLayout;
      this.btnBack = btnBack;
      this.btnDeleteEmotion = btnDeleteEmotion;
      this.btnPublish = btnPublish;
      this.btnRedPacket = btnRedPacket;
      this.clChildContainer = clChildContainer;
      this.clRoot = clRoot;
      this.clTop = clTop;
      this.ivEmotion = ivEmotion;
      this.keyBoardView = keyBoardView;
      this.photoTextDragDeleteView = photoTextDragDeleteView;
      this.publishBoardView = publishBoardView;
      this.publishKeyboardTab = publishKeyboardTab;
      this.publishVoteView = publishVoteView;
      this.recommendFriendView = recommendFriendView;
      this.rvPhotoSelect = rvPhotoSelect;
      this.rvTextSelect = rvTextSelect;
      this.shareView = shareView;
      this.svMain = svMain;
      this.tvRedNum = tvRedNum;
      this.tvTip = tvTip;
      this.tvTitle = tvTitle;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      // Meets the ViewBinding contract by returning the same view that was passed to bind, the top
      // of the inflated tree.
      return rootLayout;
   }

   @NonNull
   public static ActivityPhotoPublishBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the root's layout_ attributes are not turned into layout params until
      // the view is later added to a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityPhotoPublishBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes the parent even though attachToRoot is false, so the inflater can build layout
      // params for the root that suit the parent's type; attaching is then done by hand below.
      View root = inflater.inflate(R.layout.activity_photo_publish_vm, parent, false);
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      if (attachToParent) {
        parent.addView(root);
      }
      // Both inflate paths end here, so freshly inflated views and existing views go through the
      // same ID checks.
      return bind(root);
   }

   @NonNull
   public static ActivityPhotoPublishBinding bind(@NonNull View rootView) {
      // Set before each lookup, so when a break leaves the block it names the first view that was
      // not found.
      String missingId;
      // The labeled block lets each failed lookup jump straight to the throw below, while a full
      // set of views reaches the return inside it.
      missingId: {
        missingId = "btnBack";
        // findViewById searches the whole subtree under rootView, so each view can sit at any
        // depth, not only as a direct child.
        View btnBack = rootView.findViewById(R.id.btnBack);
        if (btnBack == null) {
          break missingId;
        }

        missingId = "btnDeleteEmotion";
        ScaleButton btnDeleteEmotion = rootView.findViewById(R.id.btnDeleteEmotion);
        if (btnDeleteEmotion == null) {
          break missingId;
        }

        missingId = "btnPublish";
        ScaleButton btnPublish = rootView.findViewById(R.id.btnPublish);
        if (btnPublish == null) {
          break missingId;
        }

        missingId = "btnRedPacket";
        ScaleButton btnRedPacket = rootView.findViewById(R.id.btnRedPacket);
        if (btnRedPacket == null) {
          break missingId;
        }

        missingId = "clChildContainer";
        ConstraintLayout clChildContainer = rootView.findViewById(R.id.clChildContainer);
        if (clChildContainer == null) {
          break missingId;
        }

        missingId = "clRoot";
        ConstraintLayout clRoot = rootView.findViewById(R.id.clRoot);
        if (clRoot == null) {
          break missingId;
        }

        missingId = "clTop";
        ConstraintLayout clTop = rootView.findViewById(R.id.clTop);
        if (clTop == null) {
          break missingId;
        }

        missingId = "ivEmotion";
        DpRoundedImageView ivEmotion = rootView.findViewById(R.id.ivEmotion);
        if (ivEmotion == null) {
          break missingId;
        }

        missingId = "keyBoardView";
        ZsKeyBoardView keyBoardView = rootView.findViewById(R.id.keyBoardView);
        if (keyBoardView == null) {
          break missingId;
        }

        missingId = "photoTextDragDeleteView";
        PhotoTextDragDeleteView photoTextDragDeleteView = rootView.findViewById(R.id.photoTextDragDeleteView);
        if (photoTextDragDeleteView == null) {
          break missingId;
        }

        missingId = "publishBoardView";
        PhotoPublishLinkView publishBoardView = rootView.findViewById(R.id.publishBoardView);
        if (publishBoardView == null) {
          break missingId;
        }

        missingId = "publishKeyboardTab";
        PublishKeyboardTab publishKeyboardTab = rootView.findViewById(R.id.publishKeyboardTab);
        if (publishKeyboardTab == null) {
          break missingId;
        }

        missingId = "publishVoteView";
        PhotoPublishVoteView publishVoteView = rootView.findViewById(R.id.publishVoteView);
        if (publishVoteView == null) {
          break missingId;
        }

        missingId = "recommendFriendView";
        PhotoRecommendFriendView recommendFriendView = rootView.findViewById(R.id.recommendFriendView);
        if (recommendFriendView == null) {
          break missingId;
        }

        missingId = "rvPhotoSelect";
        RecyclerView rvPhotoSelect = rootView.findViewById(R.id.rvPhotoSelect);
        if (rvPhotoSelect == null) {
          break missingId;
        }

        missingId = "rvTextSelect";
        PhotoTextListRecyclerView rvTextSelect = rootView.findViewById(R.id.rvTextSelect);
        if (rvTextSelect == null) {
          break missingId;
        }

        missingId = "shareView";
        PhotoPublishLinkView shareView = rootView.findViewById(R.id.shareView);
        if (shareView == null) {
          break missingId;
        }

        missingId = "svMain";
        InterceptScrollView svMain = rootView.findViewById(R.id.svMain);
        if (svMain == null) {
          break missingId;
        }

        missingId = "tvRedNum";
        XDPTextView tvRedNum = rootView.findViewById(R.id.tvRedNum);
        if (tvRedNum == null) {
          break missingId;
        }

        missingId = "tvTip";
        TextView tvTip = rootView.findViewById(R.id.tvTip);
        if (tvTip == null) {
          break missingId;
        }

        missingId = "tvTitle";
        AutofitTextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
          break missingId;
        }

        // The cast requires the layout's top view to be a ConstraintLayout; any other root type
        // fails with a ClassCastException here, after all lookups have passed.
        return new ActivityPhotoPublishBinding((ConstraintLayout) rootView, btnBack,
            btnDeleteEmotion, btnPublish, btnRedPacket, clChildContainer, clRoot, clTop, ivEmotion,
            keyBoardView, photoTextDragDeleteView, publishBoardView, publishKeyboardTab,
            publishVoteView, recommendFriendView, rvPhotoSelect, rvTextSelect, shareView, svMain,
            tvRedNum, tvTip, tvTitle);
      }
      // Reached only by a break, so missingId always holds the failing ID; for example, if
      // btnPublish is absent the message reads "Missing required view with ID: btnPublish" and the
      // lookups after it never run.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
