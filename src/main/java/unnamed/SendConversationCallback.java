/*
 * Share-dialog listener for a single conversation. It builds a DPMessage for that conversation's
 * target, with content from the activity and the current user as sender, and sends it through
 * MessageSender. A SendResultListener passes the outcome back to the activity.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

public class SendConversationCallback implements DialogUtil.ShareListener {
    public final SelectConversationActivity activity;
    public final DPConversation conversation;

    public SendConversationCallback(SelectConversationActivity activity, DPConversation conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public void onFriendSelected(String message) {
        // The target id and conversation type come from the chosen conversation. The content comes
        // from the subclass's createContent.
        DPMessage message2 = DPMessage.obtain(conversation.getTargetId(), conversation.getConvType(), activity.createContent(conversation));
        message2.setUser(new DPFriend(UserUtils.INSTANCE.getUserInfo()));
        MessageSender sender = MessageSender.getInstance(activity);
        // The listener is set before send so that the result of this send reaches this callback.
        sender.setSendListener(new SendResultListener(this));
        sender.send(message2);
    }
}
