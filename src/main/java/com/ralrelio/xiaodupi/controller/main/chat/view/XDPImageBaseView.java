/*
 * Shared chat bubble for image messages, whose left and right variants differ only in layout.
 * updateMessageStatus loads the message's image into contentImg with a placeholder. A click on
 * that image opens the message's url through BrowserUtils. Both steps act only when the message
 * content is an XDPImageMessage, and other content leaves the image untouched.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.XDPImageMessage;

import unnamed.ClickGuard;
import unnamed.DrawableRes;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.BrowserUtils;

public class XDPImageBaseView extends ChatMessageBaseView implements View.OnClickListener {
    @BindView(5216)
    public ImageView contentImg;

    public XDPImageBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Passing this as the long-click listener relies on ChatMessageBaseView supplying
        // View.OnLongClickListener, because this class declares only OnClickListener. contentImg
        // must already be set by the super constructor for these calls to work.
        this.contentImg.setOnLongClickListener(this);
        this.contentImg.setOnClickListener(this);
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (this.message.getMsgContent() instanceof XDPImageMessage) {
            XDPImageMessage imageMessage = (XDPImageMessage) this.message.getMsgContent();
            ImageRequest request = ImageLoader.with(getContext()).load(imageMessage.getImage());
            // The placeholder shows until the requested image arrives.
            request.setPlaceholderResId(DrawableRes.default_image);
            request.into(this.contentImg);
        }
    }

    @Override
    public void onClick(View view) {
        // When ClickGuard.onClick returns true, handling ends and nothing is opened.
        if (ClickGuard.onClick(view)) {
            return;
        }
        if (this.message.getMsgContent() instanceof XDPImageMessage) {
            XDPImageMessage imageMessage = (XDPImageMessage) this.message.getMsgContent();
            // A null or empty url makes the image click do nothing.
            if (!TextUtils.isEmpty(imageMessage.getUrl())) {
                BrowserUtils.open(this.context, imageMessage.getUrl());
            }
        }
    }
}
