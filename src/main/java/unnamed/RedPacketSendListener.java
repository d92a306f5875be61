package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.dialog.RedPacketSendDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

/**
 * Hands a red packet that the send dialog has paid for to the chat, which sends its message; the dialog closes once
 * the packet is paid, or when the user closes it.
 */
public class RedPacketSendListener implements RedPacketSendDialog.RedPacketSendCallback {
    private final IMChatActivity activity;

    public RedPacketSendListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.redPacketSendDialog.dismissDialog();
    }

    @Override
    public void onSent(String redPacketId, String label) {
        activity.redPacketSendDialog.dismissDialog();
        activity.sendRedPacket(redPacketId, label);
    }
}
