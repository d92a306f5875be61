package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;

public class ConversationHelper {

    /**
     * Builds a conversation from a message and attaches its target: a friend for type 0, a
     * discussion for type 1. Any other type leaves the target null.
     */
    public static DPConversation createConversation(DPMessage message) {
        DPConversation conv = new DPConversation(message);
        IConversationTarget target = null;
        if (conv.getConvType() == 0) {
            target = XdpImClient.getInstance().getFriend(conv.getTargetId());
        } else if (conv.getConvType() == 1) {
            target =
                XdpImClient.getInstance().getDiscussionById(conv.getTargetId());
            // A discussion preview names its last sender, so the sender is looked up among
            // friends. An unknown sender leaves the nickname unset.
            if (conv.getLastMsgSenderUid() != null) {
                DPFriend friend =
                    XdpImClient.getInstance().getFriend(conv.getLastMsgSenderUid());
                if (friend != null)
                    conv.setLastMsgSenderNickname(friend.getNickname());
            }
        }
        conv.setTarget(target);
        return conv;
    }

    /**
     * Returns false and leaves conv untouched when the message is older than the current last
     * message, unless force is set.
     */
    public static boolean updateConversation(DPMessage message,
                                      DPConversation conv,
                                      boolean force) {
        if (message.getMsgLocalId() < conv.getLastMsgLocalId() && !force) {
            return false;
        }

        conv.setLastUpdateTime(message.getCreateTime());
        if (message.getMsgContent() != null) {
            conv.setLastMsgContent(message.getMsgContent().getRawContent());
            conv.setLastMsgType(message.getMsgType());
        } else {
            conv.setLastMsgContent("");
            conv.setLastMsgType("");
        }
        conv.setLastMsgStatus(message.getStatus());
        conv.setLastMsgSenderUid(String.valueOf(message.getSenderUid()));
        conv.setLastMsgSentStatus(message.getSentStatus());
        conv.setLastMsgLocalId(message.getMsgLocalId());
        // Forced updates refresh the preview but keep the unread count and the mention flag as
        // they are.
        if (!force) {
            if (message.isSelfSend() || message.isRead() || message.getStatus() == 1) {
                if (!message.isSelfSend() && !message.isMessageLegal() && message.getMsgContent() instanceof ImageMessage) {
                    // Takes one off for an incoming image that fails isMessageLegal, never going
                    // below zero.
                    conv.setUnreadCount(Math.max(conv.getUnreadCount() - 1, 0));
                } else if (message.isSelfSend()) {
                    conv.setUnreadCount(0);
                }
            } else {
                conv.setUnreadCount(conv.getUnreadCount() + 1);

                // The mention flag is sticky: once set, later messages do not clear it.
                if (!conv.isMeMentioned() && message.getStatus() != 1) {
                    conv.setMeMentioned(message.getMsgContent().isMentionMe());
                }
            }
        }

        // Only incoming discussion messages with a nonzero sender carry a nickname. Every other
        // message clears it.
        if (message.getConvType() == 1 &&
            !message.isSelfSend() &&
            message.getSenderUid() != 0L) {
            DPFriend friend =
                XdpImClient.getInstance().getFriend(String.valueOf(message.getSenderUid()));
            if (friend != null) {
                conv.setLastMsgSenderNickname(friend.getNickname());
            }
        } else {
            conv.setLastMsgSenderNickname("");
        }

        return true;
    }
}
