package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;

import java.util.List;

/**
 * The conversations of the IM store, loaded for the chat list.
 */
public interface ConversationCallback {
    void onConversationsLoaded(List<DPConversation> conversations);
}
