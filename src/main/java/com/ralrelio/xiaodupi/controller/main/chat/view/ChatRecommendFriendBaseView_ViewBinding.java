/*
 * Extends the base message binding: super binds the shared fields first, then this class finds the
 * avatar, name, constellation and content views. The content layout is also kept in view6 with a
 * long-click listener that returns target.longClickAvatar(). unbind nulls the fields, detaches
 * that listener and only then lets the base unbind run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds2;

public class ChatRecommendFriendBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public ChatRecommendFriendBaseView target;

    public View view6;

    public ChatRecommendFriendBaseView_ViewBinding(final ChatRecommendFriendBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.userHeadIV = Utils.findRequiredViewAsType(source, ViewIds2.user_head_iv, "field 'userHeadIV'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, ViewIds2.nick_name_tv, "field 'tvUserName'", VipNameView.class);
        target.constellationIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_constellation, "field 'constellationIV'", ImageView.class);
        // The layout is looked up as a plain View first, so the same instance can be cast into
        // contentLayout and also carry the listener.
        View view = Utils.findRequiredView(source, ViewIds2.content_layout, "field 'contentLayout' and method 'longClickAvatar'");
        target.contentLayout = Utils.castView(view, ViewIds2.content_layout, "field 'contentLayout'", RelativeLayout.class);

        view6 = view;
        view6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return target.longClickAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        ChatRecommendFriendBaseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadIV = null;
        target.tvUserName = null;
        target.constellationIV = null;
        target.contentLayout = null;

        // view6 is kept separately because target's fields are being cleared. Removing the
        // listener drops its reference to target.
        view6.setOnLongClickListener(null);
        view6 = null;

        super.unbind();
    }
}
