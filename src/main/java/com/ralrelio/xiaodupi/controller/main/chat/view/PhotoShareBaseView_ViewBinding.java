/*
 * Binds the photo-share card's widgets and its click handler. rlContent is fetched once as a plain
 * View so that the same instance can be cast into the field, given a debounced click listener that
 * calls OnRlContentClick, and kept in viewRlContent. The other widgets are looked up and cast by
 * id. unbind nulls every field, detaches the click listener and then lets the base binding clear
 * the shared fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoShareBoardContentView;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundedImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoShareBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public PhotoShareBaseView target;
    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    public View viewRlContent;

    public PhotoShareBaseView_ViewBinding(final PhotoShareBaseView photoShareBaseView, View view) {
        super(photoShareBaseView, view);
        this.target = photoShareBaseView;
        // The description names both the field and the click method, so a missing rl_content
        // reports both in the exception message.
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.rl_content, "field 'rlContent' and method 'OnRlContentClick'");
        photoShareBaseView.rlContent = Utils.castView(findRequiredView, ViewIds2.rl_content, "field 'rlContent'", RelativeLayout.class);
        this.viewRlContent = findRequiredView;
        // Clicks pass two filters: the Butterknife debouncing base class and
        // ClickGuard.isFastDoubleClick. Only a click that passes both calls OnRlContentClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (ClickGuard.isFastDoubleClick(view2)) {
                    return;
                }
                photoShareBaseView.OnRlContentClick();
            }
        });
        // Every required lookup throws IllegalStateException when the id is missing or the widget
        // has another type, so both photo-share layouts need all fifteen ids bound here.
        photoShareBaseView.tvPhotoItemUserName = Utils.findRequiredViewAsType(view, ViewIds2.tv_photo_item_user_name, "field 'tvPhotoItemUserName'", TextView.class);
        photoShareBaseView.ivImage = Utils.findRequiredViewAsType(view, ViewIds2.iv_image, "field 'ivImage'", XdpRoundedImageView.class);
        // Uses the same view_board_content id as the message-board binding, typed here as
        // PhotoShareBoardContentView.
        photoShareBaseView.photoShareBoardContentView = Utils.findRequiredViewAsType(view, ViewIds2.view_board_content, "field 'photoShareBoardContentView'", PhotoShareBoardContentView.class);
        photoShareBaseView.tvContent = Utils.findRequiredViewAsType(view, ViewIds2.tv_content, "field 'tvContent'", TextViewEllipseEndFixed.class);
        photoShareBaseView.rlCustom = Utils.findRequiredViewAsType(view, ViewIds2.rl_custom, "field 'rlCustom'", RelativeLayout.class);
        photoShareBaseView.ivCustom = Utils.findRequiredViewAsType(view, ViewIds2.iv_custom, "field 'ivCustom'", ImageView.class);
        photoShareBaseView.tvCustom = Utils.findRequiredViewAsType(view, ViewIds2.tv_custom, "field 'tvCustom'", TextView.class);
        photoShareBaseView.rlVote = Utils.findRequiredViewAsType(view, ViewIds2.rl_vote, "field 'rlVote'", RelativeLayout.class);
        photoShareBaseView.rlVoice = Utils.findRequiredViewAsType(view, ViewIds2.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        photoShareBaseView.rlUrl = Utils.findRequiredViewAsType(view, ViewIds2.rl_url, "field 'rlUrl'", RelativeLayout.class);
        photoShareBaseView.ivUrl = Utils.findRequiredViewAsType(view, ViewIds2.iv_url, "field 'ivUrl'", ImageView.class);
        photoShareBaseView.tvUrl = Utils.findRequiredViewAsType(view, ViewIds2.tv_url, "field 'tvUrl'", TextView.class);
        photoShareBaseView.groupMemberName = Utils.findRequiredViewAsType(view, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
        photoShareBaseView.tvRole = Utils.findRequiredViewAsType(view, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoShareBaseView photoShareBaseView = this.target;
        // A second unbind throws, since the first one cleared target.
        if (photoShareBaseView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        photoShareBaseView.rlContent = null;
        photoShareBaseView.tvPhotoItemUserName = null;
        photoShareBaseView.ivImage = null;
        photoShareBaseView.photoShareBoardContentView = null;
        photoShareBaseView.tvContent = null;
        photoShareBaseView.rlCustom = null;
        photoShareBaseView.ivCustom = null;
        photoShareBaseView.tvCustom = null;
        photoShareBaseView.rlVote = null;
        photoShareBaseView.rlVoice = null;
        photoShareBaseView.rlUrl = null;
        photoShareBaseView.ivUrl = null;
        photoShareBaseView.tvUrl = null;
        photoShareBaseView.groupMemberName = null;
        photoShareBaseView.tvRole = null;
        // Detaching the listener drops the anonymous listener's reference to the card, and then
        // the saved view itself is released.
        this.viewRlContent.setOnClickListener(null);
        this.viewRlContent = null;
        // Base fields are cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
