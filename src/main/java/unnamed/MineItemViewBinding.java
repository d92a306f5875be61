/*
 * Holds typed references to the views of the mine_item_view layout, so callers skip repeated
 * findViewById calls. inflate builds the layout and passes its root to bind. bind looks up every
 * required view by id, binds the included top-info layout through ViewMineTopInfoBinding, and only
 * then calls the private constructor, so an instance always has all its fields set. A layout
 * missing any of these ids fails with a NullPointerException naming that view, rather than
 * yielding a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShowHpView;

/**
 * View references for the mine_item_view layout, the user page that MineItemBaseView inflates
 * into itself. topInfoLayout binds the included view_mine_top_info layout.
 */
public final class MineItemViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to ConstraintLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final DPButton addFriendBtn;
  @NonNull
  public final ImageView badgeChangeBgIv;
  @NonNull
  public final ImageView bgImage;
  @NonNull
  public final ScaleButton btnChangeCloth;
  @NonNull
  public final ScaleButton btnChangeDecor;
  @NonNull
  public final ScaleButton btnEmoji;
  @NonNull
  public final ScaleButton btnPicture;
  @NonNull
  public final FrameLayout flSkeletonContainer;
  @NonNull
  public final ImageView galleryRedDot;
  @NonNull
  public final ImageView ivWardrobeRedDot;
  @NonNull
  public final RelativeLayout lottieContainer;
  @NonNull
  public final ShowHpView receivedGiftView;
  /**
   * Not a view but the nested binding of the included layout, built from the view with id
   * top_info_layout.
   */
  @NonNull
  public final ViewMineTopInfoBinding topInfoLayout;
  @NonNull
  public final Space topSpacer;
  @NonNull
  public final TextView tvSignature;

  /**
   * Private, so bind, after checking every lookup, is the only way to build an instance.
   */
  private MineItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull DPButton addFriendBtn,
      @NonNull ImageView badgeChangeBgIv, @NonNull ImageView bgImage,
      @NonNull ScaleButton btnChangeCloth, @NonNull ScaleButton btnChangeDecor,
      @NonNull ScaleButton btnEmoji, @NonNull ScaleButton btnPicture,
      @NonNull FrameLayout flSkeletonContainer, @NonNull ImageView galleryRedDot,
      @NonNull ImageView ivWardrobeRedDot, @NonNull RelativeLayout lottieContainer,
      @NonNull ShowHpView receivedGiftView, @NonNull ViewMineTopInfoBinding topInfoLayout,
      @NonNull Space topSpacer, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.badgeChangeBgIv = badgeChangeBgIv;
    this.bgImage = bgImage;
    this.btnChangeCloth = btnChangeCloth;
    this.btnChangeDecor = btnChangeDecor;
    this.btnEmoji = btnEmoji;
    this.btnPicture = btnPicture;
    this.flSkeletonContainer = flSkeletonContainer;
    this.galleryRedDot = galleryRedDot;
    this.ivWardrobeRedDot = ivWardrobeRedDot;
    this.lottieContainer = lottieContainer;
    this.receivedGiftView = receivedGiftView;
    this.topInfoLayout = topInfoLayout;
    this.topSpacer = topSpacer;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but attachToRoot false, so the root gets layout params from the
    // parent. It is added by hand only when attachToParent is true, which therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mine_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemViewBinding bind(@NonNull View rootView) {
    // Set to a field name before each lookup, so when that lookup fails the exception names the
    // view that was missing.
    String missingId;
    // A labeled block: any break jumps straight past the return to the throw after it, skipping
    // the remaining lookups.
    missingId: {
      missingId = "addFriendBtn";
      // findViewById searches the root's whole subtree, so these views may sit at any depth under
      // the root.
      DPButton addFriendBtn = rootView.findViewById(R.id.add_friend_btn);
      if (addFriendBtn == null) {
        break missingId;
      }
      missingId = "badgeChangeBgIv";
      ImageView badgeChangeBgIv = rootView.findViewById(R.id.badge_change_bg_iv);
      if (badgeChangeBgIv == null) {
        break missingId;
      }
      missingId = "bgImage";
      ImageView bgImage = rootView.findViewById(R.id.bgImage);
      if (bgImage == null) {
        break missingId;
      }
      missingId = "btnChangeCloth";
      ScaleButton btnChangeCloth = rootView.findViewById(R.id.btn_change_cloth);
      if (btnChangeCloth == null) {
        break missingId;
      }
      missingId = "btnChangeDecor";
      ScaleButton btnChangeDecor = rootView.findViewById(R.id.btn_change_decor);
      if (btnChangeDecor == null) {
        break missingId;
      }
      missingId = "btnEmoji";
      ScaleButton btnEmoji = rootView.findViewById(R.id.btnEmoji);
      if (btnEmoji == null) {
        break missingId;
      }
      missingId = "btnPicture";
      ScaleButton btnPicture = rootView.findViewById(R.id.btnPicture);
      if (btnPicture == null) {
        break missingId;
      }
      missingId = "flSkeletonContainer";
      FrameLayout flSkeletonContainer = rootView.findViewById(R.id.fl_skeleton_container);
      if (flSkeletonContainer == null) {
        break missingId;
      }
      missingId = "galleryRedDot";
      ImageView galleryRedDot = rootView.findViewById(R.id.gallery_red_dot);
      if (galleryRedDot == null) {
        break missingId;
      }
      missingId = "ivWardrobeRedDot";
      ImageView ivWardrobeRedDot = rootView.findViewById(R.id.iv_wardrobe_red_dot);
      if (ivWardrobeRedDot == null) {
        break missingId;
      }
      missingId = "lottieContainer";
      RelativeLayout lottieContainer = rootView.findViewById(R.id.lottieContainer);
      if (lottieContainer == null) {
        break missingId;
      }
      missingId = "receivedGiftView";
      ShowHpView receivedGiftView = rootView.findViewById(R.id.receivedGiftView);
      if (receivedGiftView == null) {
        break missingId;
      }
      missingId = "topInfoLayout";
      View topInfoLayout = rootView.findViewById(R.id.top_info_layout);
      if (topInfoLayout == null) {
        break missingId;
      }
      // Binding the included layout may itself throw for views missing inside it, before the
      // checks for topSpacer and tvSignature run.
      ViewMineTopInfoBinding binding_topInfoLayout = ViewMineTopInfoBinding.bind(topInfoLayout);
      missingId = "topSpacer";
      Space topSpacer = rootView.findViewById(R.id.top_spacer);
      if (topSpacer == null) {
        break missingId;
      }
      missingId = "tvSignature";
      TextView tvSignature = rootView.findViewById(R.id.tv_signature);
      if (tvSignature == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups found a view.
      return new MineItemViewBinding((ConstraintLayout) rootView, addFriendBtn, badgeChangeBgIv,
          bgImage, btnChangeCloth, btnChangeDecor, btnEmoji, btnPicture, flSkeletonContainer,
          galleryRedDot, ivWardrobeRedDot, lottieContainer, receivedGiftView, binding_topInfoLayout,
          topSpacer, tvSignature);
    }
    // Only the first missing view is named. For example, a layout lacking btnEmoji fails with
    // "Missing required view with ID: btnEmoji", which carries the field name rather than the
    // resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
