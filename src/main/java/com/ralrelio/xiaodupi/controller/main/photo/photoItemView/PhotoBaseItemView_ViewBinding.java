/*
 * Connects the fields and click handlers of a PhotoBaseItemView to the views found under a source
 * view. Required lookups make ButterKnife throw when the view is missing, while optional lookups
 * leave the field null. Four views (avatar head, like, egg and add friend) get debounced click
 * listeners. Each listener calls the matching target method only when ClickGuard.isFastClick
 * returns false. These four views are kept in fields so unbind can remove their listeners. unbind
 * nulls every bound field and may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoAgreeTipItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoCommentView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoBaseItemView_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can detach this view's click listener.
     */
    public View addFriendView;
    public PhotoBaseItemView target;
    public View eggView;
    public View headView;
    public View likeView;

    public PhotoBaseItemView_ViewBinding(final PhotoBaseItemView target, View source) {
        this.target = target;
        // The description string names the member it serves and appears in ButterKnife's error if
        // the view is missing.
        View view = Utils.findRequiredView(source, ViewIds2.rounded_user_head, "method 'clickHead'");
        // castView checks that the found view is a RoundedAvatarView, so the same view serves as
        // both the field and the click target.
        target.roundedAvatarView = Utils.castView(view, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        this.headView = view;
        // target is final so the anonymous listeners can call it; each listener holds the target
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // ButterKnife's DebouncingOnClickListener already drops repeat clicks within the
                // same frame; ClickGuard adds a second check before clickHead runs.
                if (!ClickGuard.isFastClick(v)) {
                    target.clickHead();
                }
            }
        });
        // Optional lookup: a layout without this view leaves the field null, so code using it must
        // check for null.
        target.tvUserName = Utils.findOptionalViewAsType(source, ViewIds2.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvLikeNumber = Utils.findOptionalViewAsType(source, ViewIds2.tv_like_number, "field 'tvLikeNumber'", TextView.class);
        target.tvCommonNumber = Utils.findOptionalViewAsType(source, ViewIds2.tv_common_number, "field 'tvCommonNumber'", TextView.class);
        View view2 = Utils.findRequiredView(source, ViewIds2.iv_like, "method 'clickLike'");
        target.ivLike = Utils.castView(view2, ViewIds2.iv_like, "field 'ivLike'", ImageView.class);
        this.likeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastClick(v)) {
                    target.clickLike();
                }
            }
        });
        target.rlRoot = Utils.findOptionalViewAsType(source, ViewIds2.rl_root, "field 'rlRoot'", ConstraintLayout.class);
        target.tvGetGoldRight = Utils.findOptionalViewAsType(source, ViewIds2.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
        // The egg view is both a bound field and a click target, which is why its description
        // names both.
        View view3 = Utils.findRequiredView(source, ViewIds2.iv_egg, "field 'ivEgg' and method 'clickEgg'");
        target.ivEgg = Utils.castView(view3, ViewIds2.iv_egg, "field 'ivEgg'", ImageView.class);
        this.eggView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastClick(v)) {
                    target.clickEgg();
                }
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, ViewIds2.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTime = Utils.findOptionalViewAsType(source, ViewIds2.tv_time, "field 'tvTime'", TextView.class);
        target.ivRedEnvelope = Utils.findOptionalViewAsType(source, ViewIds2.iv_red_envelope, "field 'ivRedEnvelope'", ImageView.class);
        target.rlLikeLayout = Utils.findRequiredViewAsType(source, ViewIds2.rl_like, "field 'rlLikeLayout'", RelativeLayout.class);
        target.commentView = Utils.findRequiredViewAsType(source, ViewIds2.comment_view, "field 'commentView'", PhotoCommentView.class);
        target.photoIntroduceView = Utils.findOptionalViewAsType(source, ViewIds2.view_introduce_photo, "field 'photoIntroduceView'", TextView.class);
        View view4 = Utils.findRequiredView(source, ViewIds2.iv_add_friend, "method 'clickAddFriend'");
        target.ivAddFriend = Utils.castView(view4, ViewIds2.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
        this.addFriendView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastClick(v)) {
                    target.clickAddFriend();
                }
            }
        });
        target.btnShare = Utils.findRequiredViewAsType(source, ViewIds2.share_btn, "field 'btnShare'", ScaleButton.class);
        // Bound as a plain View with no type check, unlike the typed lookups around it.
        target.itemSpace = Utils.findRequiredView(source, ViewIds2.item_space, "field 'itemSpace'");
        target.photoAgreeTipItemView = Utils.findRequiredViewAsType(source, ViewIds2.photoAgreeTipItemView, "field 'photoAgreeTipItemView'", PhotoAgreeTipItemView.class);
        target.spaceDetailLeft = Utils.findRequiredViewAsType(source, ViewIds2.spaceDetailLeft, "field 'spaceDetailLeft'", Space.class);
        target.viewClickList = Utils.findRequiredView(source, ViewIds2.view_click_like, "field 'viewClickList'");
    }

    @Override
    public void unbind() {
        PhotoBaseItemView target = this.target;
        if (target != null) {
            // Nulling target first means a repeated unbind throws at the end instead of clearing
            // twice.
            this.target = null;
            target.roundedAvatarView = null;
            target.tvUserName = null;
            target.tvLikeNumber = null;
            target.tvCommonNumber = null;
            target.ivLike = null;
            target.rlRoot = null;
            target.tvGetGoldRight = null;
            target.ivEgg = null;
            target.llContent = null;
            target.tvTime = null;
            target.ivRedEnvelope = null;
            target.rlLikeLayout = null;
            target.commentView = null;
            target.photoIntroduceView = null;
            target.ivAddFriend = null;
            target.btnShare = null;
            target.itemSpace = null;
            target.photoAgreeTipItemView = null;
            target.spaceDetailLeft = null;
            target.viewClickList = null;
            // Listeners are removed before the stored views are dropped; this depends on the
            // constructor having set all four view fields.
            this.headView.setOnClickListener(null);
            this.headView = null;
            this.likeView.setOnClickListener(null);
            this.likeView = null;
            this.eggView.setOnClickListener(null);
            this.eggView = null;
            this.addFriendView.setOnClickListener(null);
            this.addFriendView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
