/*
 * Wires BuyEmojiHeaderView's fields to views found in the inflated layout, and ButterKnife.bind
 * uses this class to do so. The constructor looks up each required view by id and casts it to the
 * field's type. The avatar and name views also get click listeners that call the target's
 * clickUser. The binding keeps the target and both clickable views so that unbind can clear every
 * field and detach both listeners; unbind can run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class BuyEmojiHeaderView_ViewBinding implements Unbinder {
    public BuyEmojiHeaderView target;
    /**
     * Held only so unbind can remove the listener set on each.
     */
    public View avatarClickView;
    public View nameClickView;

    /**
     * Listener for the avatar; its base class debounces repeated taps before doClick runs, and
     * clickUser is then called only when ClickGuard.isBlocked returns false for the tapped view.
     */
    class AvatarClickListener extends DebouncingOnClickListener {
        final BuyEmojiHeaderView boundView;

        AvatarClickListener(BuyEmojiHeaderView buyEmojiHeaderView) {
            this.boundView = buyEmojiHeaderView;
        }

        @Override
        public void doClick(View p0) {
            if (!ClickGuard.isBlocked(p0)) {
                this.boundView.clickUser();
            }

        }
    }

    /**
     * Same gating as AvatarClickListener, attached to the name view; both end in the same
     * clickUser.
     */
    class NameClickListener extends DebouncingOnClickListener {
        final BuyEmojiHeaderView boundView;

        NameClickListener(BuyEmojiHeaderView buyEmojiHeaderView) {
            this.boundView = buyEmojiHeaderView;
        }

        @Override
        public void doClick(View p0) {
            if (!ClickGuard.isBlocked(p0)) {
                this.boundView.clickUser();
            }

        }
    }

    /**
     * Each findRequired call throws if the id is missing from source, and the AsType and cast
     * variants also throw when the view has a different class, so the layout must contain all
     * fifteen views.
     */
    public BuyEmojiHeaderView_ViewBinding(BuyEmojiHeaderView target, View source) {
        this.target = target;
        target.emojiIv = Utils.findRequiredViewAsType(source, ViewIds2.riv_emoji_buy_header, "field 'emojiIv'", XdpRoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_name_emoji_buy_header, "field 'nameTv'", XDPTextView.class);
        target.salesTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_sales_emoji_buy_header, "field 'salesTv'", XDPTextView.class);
        target.buyBtn = Utils.findRequiredViewAsType(source, ViewIds2.btn_buy, "field 'buyBtn'", EmojiStatusButton.class);
        // The avatar is looked up untyped first so the same View can both be cast into the field
        // and receive the click listener.
        View view = Utils.findRequiredView(source, ViewIds2.rounded_user_head_buy_emoji, "field 'userAvatar' and method 'clickUser'");
        target.userAvatar = Utils.castView(view, ViewIds2.rounded_user_head_buy_emoji, "field 'userAvatar'", RoundedAvatarView.class);
        this.avatarClickView = view;
        view.setOnClickListener(new AvatarClickListener(target));
        view = Utils.findRequiredView(source, ViewIds2.name_view_buy_emoji, "field 'nameView' and method 'clickUser'");
        target.nameView = Utils.castView(view, ViewIds2.name_view_buy_emoji, "field 'nameView'", VipNameView.class);
        this.nameClickView = view;
        view.setOnClickListener(new NameClickListener(target));
        target.noDataView = Utils.findRequiredViewAsType(source, ViewIds2.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.deleteTipsTV = Utils.findRequiredViewAsType(source, ViewIds2.delete_tips_tv, "field 'deleteTipsTV'", XDPTextView.class);
        target.spTop = Utils.findRequiredViewAsType(source, ViewIds2.spaceTop, "field 'spTop'", Space.class);
        // vLine, vLine1 and titleBg are plain Views, so no cast is needed.
        target.vLine =  Utils.findRequiredView(source, ViewIds2.vLine, "field 'vLine'");
        target.vLine1 =  Utils.findRequiredView(source, ViewIds2.vLine1, "field 'vLine1'");
        target.tvMore =  Utils.findRequiredViewAsType(source, ViewIds2.tv_more, "field 'tvMore'", TextView.class);
        target.ivNoEmoji =  Utils.findRequiredViewAsType(source, ViewIds2.ivNoEmoji, "field 'ivNoEmoji'", CommonEmptyView.class);
        target.spHolder =  Utils.findRequiredViewAsType(source, ViewIds2.sp_holder, "field 'spHolder'", Space.class);
        target.titleBg =  Utils.findRequiredView(source, ViewIds2.titleBg, "field 'titleBg'");
    }

    @Override
    public void unbind() {
        BuyEmojiHeaderView target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emojiIv = null;
        target.nameTv = null;
        target.salesTv = null;
        target.buyBtn = null;
        target.userAvatar = null;
        target.nameView = null;
        target.noDataView = null;
        target.deleteTipsTV = null;
        target.spTop = null;
        target.vLine = null;
        target.vLine1 = null;
        target.tvMore = null;
        target.ivNoEmoji = null;
        target.spHolder = null;
        target.titleBg = null;
        // Listeners are detached so the views no longer hold references to the target after
        // unbinding.
        this.avatarClickView.setOnClickListener(null);
        this.avatarClickView = null;
        this.nameClickView.setOnClickListener(null);
        this.nameClickView = null;
    }
}
