/*
 * Binds view_mine_top_info: bind resolves fourteen views under the root and keeps them as non-null
 * fields. These are two avatar views, two VipNameViews, three ScaleButtons, the gift view, the
 * money Group, a red-dot image and four labels. Its only factories are bind and a three-argument
 * inflate that ends in bind, so every instance has passed the checks in bind, and a missing view
 * is reported by name at binding time.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

/**
 * View references for the view_mine_top_info layout, the top block (avatar, name, level, money,
 * gifts) of the user page, included in mine_item_view as top_info_layout.
 */
public final class ViewMineTopInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RoundedAvatarView avatar;
  @NonNull
  public final ScaleButton btnBack;
  @NonNull
  public final ScaleButton btnOption;
  @NonNull
  public final ScaleButton btnSendGift;
  @NonNull
  public final MineGiftView giftView;
  @NonNull
  public final Group groupMoney;
  @NonNull
  public final RoundedAvatarView headView;
  @NonNull
  public final VipNameView nameView;
  @NonNull
  public final ImageView settingRedDot;
  @NonNull
  public final TextView tvDiamond;
  @NonNull
  public final TextView tvDpSugar;
  @NonNull
  public final TextView tvLevel;
  @NonNull
  public final TextView tvRecharge;
  @NonNull
  public final VipNameView vipNameView;

  /**
   * Private, so only bind constructs it, after every argument has been checked for null.
   */
  private ViewMineTopInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedAvatarView avatar,
      @NonNull ScaleButton btnBack, @NonNull ScaleButton btnOption, @NonNull ScaleButton btnSendGift,
      @NonNull MineGiftView giftView, @NonNull Group groupMoney, @NonNull RoundedAvatarView headView,
      @NonNull VipNameView nameView, @NonNull ImageView settingRedDot, @NonNull TextView tvDiamond,
      @NonNull TextView tvDpSugar, @NonNull TextView tvLevel, @NonNull TextView tvRecharge,
      @NonNull VipNameView vipNameView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnOption = btnOption;
    this.btnSendGift = btnSendGift;
    this.giftView = giftView;
    this.groupMoney = groupMoney;
    this.headView = headView;
    this.nameView = nameView;
    this.settingRedDot = settingRedDot;
    this.tvDiamond = tvDiamond;
    this.tvDpSugar = tvDpSugar;
    this.tvLevel = tvLevel;
    this.tvRecharge = tvRecharge;
    this.vipNameView = vipNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload here, so callers without a parent pass null and false. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewMineTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mine_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, whose name is left in missingId; the
   * views after it are not searched.
   */
  @NonNull
  public static ViewMineTopInfoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "avatar";
      RoundedAvatarView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }
      // The reported name is the field name, not the resource id: a missing btn_back yields a
      // message ending in btnBack.
      missingId = "btnBack";
      ScaleButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }
      missingId = "btnOption";
      ScaleButton btnOption = rootView.findViewById(R.id.btn_option);
      if (btnOption == null) {
        break missingId;
      }
      missingId = "btnSendGift";
      ScaleButton btnSendGift = rootView.findViewById(R.id.btnSendGift);
      if (btnSendGift == null) {
        break missingId;
      }
      missingId = "giftView";
      MineGiftView giftView = rootView.findViewById(R.id.giftView);
      if (giftView == null) {
        break missingId;
      }
      // groupMoney is a ConstraintLayout Group, a helper that controls the visibility of the views
      // it references rather than holding them as children.
      missingId = "groupMoney";
      Group groupMoney = rootView.findViewById(R.id.group_money);
      if (groupMoney == null) {
        break missingId;
      }
      missingId = "headView";
      RoundedAvatarView headView = rootView.findViewById(R.id.head_view);
      if (headView == null) {
        break missingId;
      }
      missingId = "nameView";
      VipNameView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        break missingId;
      }
      missingId = "settingRedDot";
      ImageView settingRedDot = rootView.findViewById(R.id.setting_red_dot);
      if (settingRedDot == null) {
        break missingId;
      }
      missingId = "tvDiamond";
      TextView tvDiamond = rootView.findViewById(R.id.tv_diamond);
      if (tvDiamond == null) {
        break missingId;
      }
      missingId = "tvDpSugar";
      TextView tvDpSugar = rootView.findViewById(R.id.tv_dp_sugar);
      if (tvDpSugar == null) {
        break missingId;
      }
      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }
      missingId = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(R.id.tv_recharge);
      if (tvRecharge == null) {
        break missingId;
      }
      // This is the last check; reaching the constructor means all fourteen lookups returned a
      // view.
      missingId = "vipNameView";
      VipNameView vipNameView = rootView.findViewById(R.id.vip_name_view);
      if (vipNameView == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ViewMineTopInfoBinding((ConstraintLayout) rootView, avatar, btnBack, btnOption,
          btnSendGift, giftView, groupMoney, headView, nameView, settingRedDot, tvDiamond, tvDpSugar,
          tvLevel, tvRecharge, vipNameView);
    }
    // Reached only via break. For example, a layout lacking tv_recharge gives "Missing required
    // view with ID: tvRecharge".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
