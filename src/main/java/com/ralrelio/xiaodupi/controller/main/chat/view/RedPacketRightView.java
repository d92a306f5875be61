/*
 * Red packet row for the right side. A tap opens the packet detail directly when the conversation
 * type is 0 and requests the packet info otherwise; the image turns grey once the packet is marked
 * received.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class RedPacketRightView extends RedPacketBaseView {
    public RedPacketRightView(Context context) {
        this(context, null);
    }

    public RedPacketRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_red_packet_message_right;
    }

    @Override
    @OnClick(5733)
    public void clickIvRedPacket() {
        // Only conversation type 0 goes to openPacketDetail; every other value goes to
        // requestPacketInfo.
        if(message.getConvType() == 0){
            openPacketDetail();
        }else{
            requestPacketInfo();
        }
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        // Without red packet content, only the base update runs and the image keeps its current
        // drawable.
        if(!(message.getMsgContent() instanceof SendRedPacketMessage)) return;
        boolean isReceived = ((SendRedPacketMessage) message.getMsgContent()).isReceived();
        ivRedPacket.setImageResource(isReceived
                ? DrawableRes.img_xiaozhishi_liaotian_hongbao_hui
                : DrawableRes.img_xiaozhishi_liaotian_hongbao);
    }
}
