/*
 * Shows a shared link as a card with a title and a preview image. updateMessageStatus fills the
 * card from a LinkMessage and picks a left or right card background depending on the sender. A tap
 * on the card, wired through the companion binding, opens the share URL in the browser. Both paths
 * return early when the message content is not a LinkMessage.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.BrowserUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;

/**
 * 聊天 图文分享
 */
public class ChatLinkBaseView extends ChatMessageBaseView {
    @BindView(5218)
    public XDPTextView textView;
    @BindView(5840)
    public RoundedImageView ivLinkImage;
    @BindView(5217)
    public RelativeLayout contentLayout;
    @BindView(6940)
    public VipNameView groupMemberName;
    @BindView(7027)
    public TextView tvRole;

    public ChatLinkBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Long presses on the card go to this view's own listener. By this point the super
        // constructor has already bound contentLayout.
        contentLayout.setOnLongClickListener(this);
    }

    @OnClick({5217})
    public void ClickLink() {
        if (!(message.getMsgContent() instanceof LinkMessage)) {
            return;
        }

        LinkMessage linkMessage = (LinkMessage) message.getMsgContent();
        BrowserUtils.openUrl(getContext(), linkMessage.getShareUrl());
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();

        if (!(message.getMsgContent() instanceof LinkMessage)) {
            return;
        }
        bindUserName(groupMemberName, tvRole);

        LinkMessage linkMessage = (LinkMessage) message.getMsgContent();
        textView.setText(linkMessage.getShareTitle());

        ImageLoadRequest imageLoadRequest = ImageLoader.with(getContext()).load(linkMessage.getShareImage());
        imageLoadRequest.setPlaceholder(DrawableRes.img_xiaozhishi_kuaishangchuanbiaoqing);
        imageLoadRequest.into(ivLinkImage);

        // With no user attached the background is not set here, so the card keeps whatever
        // background it already had.
        if (message.getUser() != null) {
            message.getUser().getUserInfo();
            if (message.isSelfSend()) {
                contentLayout.setBackgroundResource(DrawableRes.img_xiaozhishi_liaotian_tiezi_right);
            } else {
                contentLayout.setBackgroundResource(DrawableRes.img_xiaozhishi_liaotian_tiezi_left);
            }
        }
    }
}
