/*
 * Renders a gift chat message. After the base class refreshes the shared message state, it fills
 * in the sender name and role, loads the gift's image and zip resource into the gift view, and
 * labels the gift name in friend conversations. Fields come from the left or right layout chosen
 * by subclasses, and long presses on the content area go to the view itself as listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DrawableRes;

public class GiftBaseView extends ChatMessageBaseView {

    @BindView(5217)
    public RelativeLayout contentLayout;

    @BindView(5273)
    public DPGiftView dpGiftView;

    @BindView(6936)
    public TextView giftName;

    @BindView(6940)
    public VipNameView groupMemberName;

    @BindView(7027)
    public TextView tvRole;

    public GiftBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // contentLayout must already be bound at this point, so binding has to finish inside the
        // superclass constructor or this call fails with a NullPointerException.
        this.contentLayout.setOnLongClickListener(this);
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (!(this.message.getMsgContent() instanceof GiftMessage)) {
            return;
        }
        bindUserName(this.groupMemberName, this.tvRole);
        GiftMessage giftMessage = (GiftMessage) this.message.getMsgContent();
        this.dpGiftView.loadGift(giftMessage.getImage(), giftMessage.getZipUrl(), DrawableRes.default_image);
        if (this.convTarget instanceof DPFriend) {
            this.giftName.setText(giftMessage.getName() + "送给你");
        }
    }
}
