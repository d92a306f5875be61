/*
 * Shows a notice line for a received red-packet message, with the text built by the content for
 * the current user's numeric id. If no current user id is set, or the content is another type, the
 * views keep what they showed before.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ReceiveRedPacketMessage;

import unnamed.LayoutIds;
import unnamed.UserUtils;

public class ChatReceiveRedPacketView extends ChatBaseView {

    @BindView(R.id.content_text)
    public TextView contentText;
    @BindView(R.id.tv_extra)
    public TextView tvExtra;

    public ChatReceiveRedPacketView(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return LayoutIds.view_chat_notify_item;
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);
        if (message.getMsgContent() instanceof ReceiveRedPacketMessage) {
            ReceiveRedPacketMessage content = (ReceiveRedPacketMessage) message.getMsgContent();
            if (!TextUtils.isEmpty(UserUtils.INSTANCE.getUserId2())) {
                // Long.valueOf throws NumberFormatException for a non-numeric id.
                long userId = Long.valueOf(UserUtils.INSTANCE.getUserId2());
                contentText.setText(content.getReceiveStr(userId));



                // The extra line appears only for a non-zero conversation type, a finish flag of 1
                // and the current user as sender. In every other case it is hidden, so a recycled
                // view does not keep it.
                if (message.getConvType() != 0 && content.getIsFinish() == 1 && userId == content.getSendUid()) {
                    tvExtra.setText("你的红包被领完啦");
                    tvExtra.setVisibility(View.VISIBLE);
                } else {
                    tvExtra.setVisibility(View.GONE);
                }
            }

        }
    }
}
