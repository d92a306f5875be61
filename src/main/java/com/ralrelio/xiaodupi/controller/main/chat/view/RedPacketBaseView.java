/*
 * Shared behavior of red packet chat rows: a tap on the packet image posts a request for the
 * packet's info on EventBus, and a subclass may post a request to open its detail instead. While
 * the row is attached it listens for packet state updates. When an update names this row's packet,
 * the row marks the content as received, rebuilds the raw content, passes the message to the IM
 * client's updateMessage and redraws itself. Every handler returns early unless the message
 * content is a SendRedPacketMessage.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;
import com.ralrelio.xiaodupi.model.event.im.GetChatRedPacketInfoEvent;
import com.ralrelio.xiaodupi.model.event.im.JumpToRedPacketDetailEvent;
import com.ralrelio.xiaodupi.model.event.im.UpdateRedPacketStateEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.XdpImClient;

public class RedPacketBaseView extends ChatMessageBaseView {
    @BindView(5733)
    public ImageView ivRedPacket;
    @BindView(6940)
    public VipNameView groupMemberName;
    @BindView(7027)
    public TextView tvRole;

    public RedPacketBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ivRedPacket is used right after super returns, so the parent constructor must already
        // have inflated and bound the layout; long presses on the image are handled by this view.
        ivRedPacket.setOnLongClickListener(this);
    }

    @OnClick(5733)
    public void clickIvRedPacket(){
        requestPacketInfo();
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();

        // The name and role labels are refreshed on every status update, after the base class's
        // own update.
        bindUserName(groupMemberName, tvRole);
    }

    public void requestPacketInfo(){
        // instanceof is also false for null content, so a message without content posts nothing.
        if(!(message.getMsgContent() instanceof SendRedPacketMessage)) return;
        EventBus.getDefault().post(new GetChatRedPacketInfoEvent(((SendRedPacketMessage) message.getMsgContent()).getPacketId()));
    }

    public void openPacketDetail(){
        if(!(message.getMsgContent() instanceof SendRedPacketMessage)) return;
        EventBus.getDefault().post(new JumpToRedPacketDetailEvent(((SendRedPacketMessage) message.getMsgContent()).getPacketId()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks keep register and unregister paired across repeated attach and
        // detach, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRedPacketStateEvent event) {
        // Every attached red packet row receives this event; only a row whose packet id equals the
        // event's id acts on it.
        if(!(message.getMsgContent() instanceof SendRedPacketMessage)) return;

        if( ((SendRedPacketMessage) message.getMsgContent()).getPacketId() == event.getPacketId()){
            ((SendRedPacketMessage) message.getMsgContent()).setReceived(true);
            // The raw type and content are rebuilt after the received flag changes and before
            // updateMessage; updateMessageStatus then redraws the row with the new state.
            message.getMsgContent().generateRawTypeAndContent();
            XdpImClient.getInstance().updateMessage(message);
            updateMessageStatus();
        }
    }
}
