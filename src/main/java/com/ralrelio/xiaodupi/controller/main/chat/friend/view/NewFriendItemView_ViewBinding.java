/*
 * Connects a NewFriendItemView to its row layout. The constructor finds every required child of
 * source by id, casts it to the field's type and assigns it to the target. The voice icon is the
 * only view given a click handler here, and it forwards to clickVoiceSign(). unbind() undoes this
 * once: it drops the target reference, nulls each assigned field and removes the icon's listener
 * so the view no longer calls into the item.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class NewFriendItemView_ViewBinding implements Unbinder {
    public NewFriendItemView target;
    /**
     * Raw reference to the voice icon, kept only so unbind can remove its click listener after the
     * target field is cleared.
     */
    public View ivVoiceSignView;

    public NewFriendItemView_ViewBinding(final NewFriendItemView target, View source) {
        this.target = target;
        // If any of these ids is absent from source, the lookup fails with an error naming the
        // field, so the row layout must contain all of these children.
        target.allView = Utils.findRequiredViewAsType(source, ViewIds2.all_view, "field 'allView'", RelativeLayout.class);
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.titleText = Utils.findRequiredViewAsType(source, ViewIds2.title, "field 'titleText'", VipNameView.class);
        target.btn = Utils.findRequiredViewAsType(source, ViewIds2.btn, "field 'btn'", ScaleButton.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, ViewIds2.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, ViewIds2.btn_delete, "field 'btnDelete'", ImageButton.class);
        target.wrapLayout = Utils.findRequiredViewAsType(source, ViewIds2.wrap_layout, "field 'wrapLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds2.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.commonLayout = Utils.findRequiredViewAsType(source, ViewIds2.common_layout, "field 'commonLayout'", LinearLayout.class);
        target.leftCommonLayout = Utils.findRequiredViewAsType(source, ViewIds2.left_common_layout, "field 'leftCommonLayout'", LinearLayout.class);
        target.rightCommonLayout = Utils.findRequiredViewAsType(source, ViewIds2.right_common_layout, "field 'rightCommonLayout'", LinearLayout.class);
        // The same view serves as the ivVoiceSign field and as the click source; castView then
        // checks that it is an ImageView.
        View view = Utils.findRequiredView(source, ViewIds2.iv_voice_sign, "field 'ivVoiceSign' and method 'clickVoiceSign'");
        target.ivVoiceSign = Utils.castView(view, ViewIds2.iv_voice_sign, "field 'ivVoiceSign'", ImageView.class);
        this.ivVoiceSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Taps that ClickGuard judges too fast are ignored, so clickVoiceSign is not
                // toggled twice in quick succession.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickVoiceSign();
            }
        });
        target.signTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_signature, "field 'signTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        NewFriendItemView target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.allView = null;
        target.roundedAvatarView = null;
        target.titleText = null;
        target.btn = null;
        target.swipeLayout = null;
        target.btnDelete = null;
        target.wrapLayout = null;
        target.contentLayout = null;
        target.commonLayout = null;
        target.leftCommonLayout = null;
        target.rightCommonLayout = null;
        target.ivVoiceSign = null;
        target.signTV = null;
        // Detaching the listener releases the anonymous listener's hold on the target it captured
        // as a final parameter.
        this.ivVoiceSignView.setOnClickListener(null);
        this.ivVoiceSignView = null;
    }
}
