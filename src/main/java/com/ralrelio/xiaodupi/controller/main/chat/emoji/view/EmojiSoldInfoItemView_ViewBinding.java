/*
 * Binds the six views of EmojiSoldInfoItemView by id for ButterKnife, with no listeners, and
 * clears them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds2;

public class EmojiSoldInfoItemView_ViewBinding implements Unbinder {
    public EmojiSoldInfoItemView target;

    /**
     * Each lookup throws if the id is absent from source or the view is of another class, so the
     * item layout must contain all six.
     */
    public EmojiSoldInfoItemView_ViewBinding(EmojiSoldInfoItemView target, View source) {
        this.target = target;
        target.userHeadIV = Utils.findRequiredViewAsType(source, ViewIds2.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, ViewIds2.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, ViewIds2.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, ViewIds2.tv_buy_num, "field 'tvBuyNum'", XDPTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, ViewIds2.tv_date, "field 'tvDate'", XDPTextView.class);
        target.tvLabelName = Utils.findRequiredViewAsType(source, ViewIds2.tv_label_name, "field 'tvLabelName'", TextView.class);
    }

    @Override
    public void unbind() {
        EmojiSoldInfoItemView target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first, then nulls every view field on the target.
        this.target = null;
        target.userHeadIV = null;
        target.llUserInfo = null;
        target.tvUserName = null;
        target.tvBuyNum = null;
        target.tvDate = null;
        target.tvLabelName = null;
    }
}
