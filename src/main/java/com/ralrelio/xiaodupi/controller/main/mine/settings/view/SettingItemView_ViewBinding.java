/*
 * Wires a SettingItemView to its child views. The constructor looks up each required child by id
 * in the given root view, casts it, and stores it in the matching field of the target. It also
 * attaches a click listener to the avatar image that calls clickAvatarImg. unbind reverses this,
 * nulling every field it set and detaching that listener; it can run only once, since a second
 * call finds target null and throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class SettingItemView_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    public SettingItemView target;
    /**
     * Kept apart from settingItemView.avatarImg so unbind can still detach the listener after that
     * field has been nulled.
     */
    public View avatarImgView;

    public class AvatarImgClickListener extends DebouncingOnClickListener {
        public final SettingItemView settingItemView;

        public AvatarImgClickListener(SettingItemView settingItemView) {
            this.settingItemView = settingItemView;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            // ClickGuard can veto a click that got past the debounce, in which case clickAvatarImg
            // is not called.
            if (ClickGuard.shouldBlockClick(view)) {
                return;
            }
            this.settingItemView.clickAvatarImg();
        }
    }

    public SettingItemView_ViewBinding(SettingItemView settingItemView, View view) {
        this.target = settingItemView;
        settingItemView.iconImage = Utils.findRequiredViewAsType(view, ViewIds2.icon_img, "field 'iconImage'", ImageView.class);
        settingItemView.titleText = Utils.findRequiredViewAsType(view, ViewIds2.title_text, "field 'titleText'", TextView.class);
        settingItemView.switchButton = Utils.findRequiredViewAsType(view, ViewIds2.switch_btn, "field 'switchButton'", SwitchButton.class);
        settingItemView.badgeImg = Utils.findRequiredViewAsType(view, ViewIds2.badge_img, "field 'badgeImg'", ImageView.class);
        settingItemView.avatarBadgeIV = Utils.findRequiredViewAsType(view, ViewIds2.avatar_badge_img, "field 'avatarBadgeIV'", ImageView.class);
        settingItemView.phoneBadgeIV = Utils.findRequiredViewAsType(view, ViewIds2.phone_badge_img, "field 'phoneBadgeIV'", ImageView.class);
        settingItemView.rightAndBadgeLayout = Utils.findRequiredViewAsType(view, ViewIds2.right_arrow_and_badge_layout, "field 'rightAndBadgeLayout'", LinearLayout.class);
        settingItemView.tipsText = Utils.findRequiredViewAsType(view, ViewIds2.tips_text, "field 'tipsText'", TextView.class);
        // The avatar view is looked up once without a type so the same instance can be cast into
        // the field, kept for unbind, and given the listener; the description names both the field
        // and the method for the missing-view error.
        View viewFindRequiredView = Utils.findRequiredView(view, ViewIds2.avatar_img, "field 'avatarImg' and method 'clickAvatarImg'");
        settingItemView.avatarImg = Utils.castView(viewFindRequiredView, ViewIds2.avatar_img, "field 'avatarImg'", ImageView.class);
        this.avatarImgView = viewFindRequiredView;
        viewFindRequiredView.setOnClickListener(new AvatarImgClickListener(settingItemView));
        settingItemView.contentRl = Utils.findRequiredViewAsType(view, ViewIds2.rl_content_item_setting, "field 'contentRl'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SettingItemView settingItemView = this.target;
        if (settingItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of clearing again.
        this.target = null;
        settingItemView.iconImage = null;
        settingItemView.titleText = null;
        settingItemView.switchButton = null;
        settingItemView.badgeImg = null;
        settingItemView.avatarBadgeIV = null;
        settingItemView.phoneBadgeIV = null;
        settingItemView.rightAndBadgeLayout = null;
        settingItemView.tipsText = null;
        settingItemView.avatarImg = null;
        settingItemView.contentRl = null;
        this.avatarImgView.setOnClickListener(null);
        this.avatarImgView = null;
    }
}
