/*
 * Binds the row views of a FriendChatItemView, whose root is a SwipeMenuLayout, and wires three
 * clicks: the set-top button calls onSetTop, the delete button calls onDelete and the whole row
 * calls clickItem. Each click goes through a DebouncingOnClickListener and is further dropped when
 * ClickGuard.isFastClick reports it. The three clicked views are kept in this binding so unbind
 * can detach their listeners after nulling the target's fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class FriendChatItemView_ViewBinding implements Unbinder {
    public FriendChatItemView target;

    /**
     * Kept only so unbind can remove the listener, and non-null from construction until unbind.
     */
    public View setTopBtnView;

    public View deleteBtnView;

    public View rootItemView;

    public FriendChatItemView_ViewBinding(final FriendChatItemView target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, ViewIds2.root_layout, "field 'rootLayout'", SwipeMenuLayout.class);
        target.roundHead = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head, "field 'roundHead'", RoundedAvatarView.class);
        target.chatCount = Utils.findRequiredViewAsType(source, ViewIds2.chat_count, "field 'chatCount'", TextView.class);
        target.friendName = Utils.findRequiredViewAsType(source, ViewIds2.friend_name, "field 'friendName'", VipNameView.class);
        target.genderLogo = Utils.findRequiredViewAsType(source, ViewIds2.iv_gender_logo, "field 'genderLogo'", ImageView.class);
        target.chatFailIV = Utils.findRequiredViewAsType(source, ViewIds2.chat_fail_img, "field 'chatFailIV'", ImageView.class);
        target.friendWord = Utils.findRequiredViewAsType(source, ViewIds2.friend_word, "field 'friendWord'", XdpAutoTextView.class);
        target.chatTime = Utils.findRequiredViewAsType(source, ViewIds2.chat_time, "field 'chatTime'", TextView.class);
        target.ivStick = Utils.findRequiredViewAsType(source, ViewIds2.iv_stick, "field 'ivStick'", ImageView.class);
        // The same looked-up view serves both as the setTopBtn field and as the click source,
        // which is why the description names the field and the method together.
        View view = Utils.findRequiredView(source, ViewIds2.set_top_btn, "field 'setTopBtn' and method 'onSetTop'");
        target.setTopBtn = Utils.castView(view, ViewIds2.set_top_btn, "field 'setTopBtn'", ScaleButton.class);
        setTopBtnView = view;
        // The anonymous listener captures the final target parameter, so the row stays reachable
        // from this view until the listener is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A click ClickGuard sees as too fast returns here and never reaches onSetTop.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.onSetTop();
            }
        });
        target.ivNotDisturb = Utils.findRequiredViewAsType(source, ViewIds2.chat_not_disturb, "field 'ivNotDisturb'", ImageView.class);
        // The delete button has no field on the target, only a method, so this binding is its only
        // reference.
        view = Utils.findRequiredView(source, ViewIds2.delete_btn, "method 'onDelete'");
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.onDelete();
            }
        });
        // root_view is a different id from root_layout, and taps anywhere on this view are routed
        // to clickItem.
        view = Utils.findRequiredView(source, ViewIds2.root_view, "method 'clickItem'");
        rootItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickItem();
            }
        });
    }

    @Override
    public void unbind() {
        FriendChatItemView target = this.target;
        // Clearing target first means a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.roundHead = null;
        target.chatCount = null;
        target.friendName = null;
        target.genderLogo = null;
        target.chatFailIV = null;
        target.friendWord = null;
        target.chatTime = null;
        target.ivStick = null;
        target.setTopBtn = null;
        target.ivNotDisturb = null;

        // Removing the listeners breaks the link from the three views back to the target that each
        // anonymous listener holds.
        setTopBtnView.setOnClickListener(null);
        setTopBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        rootItemView.setOnClickListener(null);
        rootItemView = null;
    }
}
