/*
 * Red packet row for the left side: it names its own layout, always requests the packet info on a
 * tap, and shows the grey packet image once the packet is received and the normal image otherwise.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class RedPacketLeftView extends RedPacketBaseView {
    @BindView(6307)
    public RelativeLayout rlMessage;

    public RedPacketLeftView(Context context) {
        this(context, null);
    }

    public RedPacketLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_red_packet_message_left;
    }

    @Override
    @OnClick(5733)
    public void clickIvRedPacket() {
        requestPacketInfo();
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        // The base update runs first, so the name and role are set even when the content is not a
        // red packet; only the image swap is skipped in that case.
        if(!(message.getMsgContent() instanceof SendRedPacketMessage)) return;
        boolean isReceived = ((SendRedPacketMessage) message.getMsgContent()).isReceived();
        ivRedPacket.setImageResource(isReceived
                ? DrawableRes.img_xiaozhishi_liaotian_hongbao_hui
                : DrawableRes.img_xiaozhishi_liaotian_hongbao);
    }
}
