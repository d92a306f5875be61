/*
 * Text chat bubble that renders a text message as rich text. The bubble's background, decorations
 * and text colour come from the message's bubble settings. updateMessageStatus runs the base
 * update and shows a fixed upgrade notice for unknown content. It then returns for anything that
 * is not a TextMessage.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.UnknownMessage;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BubbleHelper;
import unnamed.CommentTextHelper;
import unnamed.ViewIds2;

public class ChatTextBaseView extends ChatMessageBaseView {

    @BindView(R.id.rl_content_root)
    public RelativeLayout rlRoot;

    @BindView(R.id.content_text)
    public TextView textView;

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    @BindView(R.id.iv_vip)
    public ImageView ivVip;

    @BindView(R.id.tv_group_member_name)
    public VipNameView groupMemberName;

    @BindView(R.id.tv_role)
    public TextView tvRole;

    public TextMessage textMessage;
    /**
     * Holds the key last applied to the background, so a recycled view repaints the bubble only
     * when the key from bubble and sender changes.
     */
    public String lastBubbleKey = "";

    /**
     * Decoration slots passed to BubbleHelper on each bubble change. The constructor fills this
     * once with four hidden views added to rlRoot.
     */
    public List<ImageView> images = new ArrayList<>();

    public ChatTextBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView.setOnLongClickListener(this);

        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setVisibility(GONE);
            rlRoot.addView(imageView);
            images.add(imageView);
        }
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        // There is no return here: unknown content falls through to the TextMessage check below,
        // returns there and keeps the notice.
        if (message.getMsgContent() instanceof UnknownMessage) {
            CommentTextHelper.setRichText(getContext(), textView, "【温馨提示：当前版本不支持查看此类消息~ 快去升级版本吧】", 1.0f, "", false, true, null, null);
        }
        if (!(message.getMsgContent() instanceof TextMessage)) {
            return;
        }
        bindUserName(groupMemberName, tvRole);
        textMessage = (TextMessage) message.getMsgContent();
        CommentTextHelper.setRichText(getContext(), textView, textMessage.getContent(), 1.0f, "", false, false, null, null);

        String key = BubbleHelper.getBubbleKey(textMessage.getBubble(), message.isSelfSend());
        if (!TextUtils.equals(key, lastBubbleKey)) {
            lastBubbleKey = key;
            BubbleHelper.setBubbleBackground(getContext(), rlContent, textMessage.getBubble(), key, message.isSelfSend());
            BubbleHelper.setBubbleDecorations(getContext(), ViewIds2.rl_content, images, textMessage.getBubble(), message.isSelfSend());
        }

        boolean isVip = false;
        // A bubble with a left image uses its own hex colour, stored without "#", so "ff0000"
        // becomes "#ff0000". An empty or unparseable value falls back to black, and the VIP icon
        // stays hidden. Otherwise the colour depends on the sender, and the icon follows the
        // user's VIP flag.
        if (textMessage.getBubble() != null && !TextUtils.isEmpty(textMessage.getBubble().getLeftUrl())) {
            String textColor = textMessage.getBubble().getTextColor();
            try {
                textView.setTextColor(Color.parseColor(TextUtils.isEmpty(textColor) ? "#000000" : "#" + textColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                textView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            textView.setTextColor(Color.parseColor(message.isSelfSend() ? "#800000" : "#362A66"));
            isVip = message.getUser() != null && message.getUser().getUserInfo().isVip();
        }

        ivVip.setVisibility(!isVip ? GONE : VISIBLE);


    }

}
